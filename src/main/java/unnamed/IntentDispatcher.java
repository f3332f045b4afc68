/*
 * Appends each intent, tagged with its start id under KEY_START_ID, to a list in the order it
 * arrives.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/** The commands sent to the alarm service, in order, each with its start id (DeferredTask 9 adds them). */
public final class IntentDispatcher {
    public final ArrayList<Intent> intents = new ArrayList<>();

    public synchronized void dispatch(Intent intent, int startId) {
        // putExtra changes the intent and returns it, so the caller's own object is stored;
        // synchronized keeps concurrent adds from corrupting the list.
        this.intents.add(intent.putExtra("KEY_START_ID", startId));
    }
}
