package unnamed;

import android.util.Log;

import java.util.ArrayList;

/** Keeps the sessions' events on the device and in the log. */
public final class ReportCoordinator {
    public final ArrayList<String> events = new ArrayList<>();

    public synchronized void persistEvent(Throwable throwable, Thread thread, String type, EventMetadata metadata, boolean fatal) {
        String event = type + " in session " + metadata.sessionId + " at " + metadata.timestampSeconds + " s on " + thread.getName() + ": " + throwable;
        this.events.add(event);
        Log.w("FirebaseCrashlytics", event, throwable);
    }
}
