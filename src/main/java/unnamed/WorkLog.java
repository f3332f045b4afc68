/*
 * A single shared logger, reached through INSTANCE or instance(). error passes the tag, message
 * and throwable straight to Android's Log.e.
 */
package unnamed;

import android.util.Log;

/** The background work's log. */
public final class WorkLog {
    public static final WorkLog INSTANCE = new WorkLog();

    public static WorkLog instance() {
        return INSTANCE;
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
