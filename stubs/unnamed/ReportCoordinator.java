// Stand-in for Firebase Crashlytics' report writer: keeps the sessions' events for the process and
// logs them.
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public final class ReportCoordinator {
    public final ArrayList<String> events = new ArrayList<>();

    public synchronized void persistEvent(Throwable throwable, Thread thread, String type, EventMetadata metadata, boolean fatal) {
        String event = type + " in session " + metadata.sessionId + " at " + metadata.timestampSeconds + " s on " + thread.getName() + ": " + throwable;
        this.events.add(event);
        Log.w("FirebaseCrashlytics", event, throwable);
    }
}
