/*
 * Static log helpers that write under one fixed tag. ERROR goes to Log.e, any other level to
 * Log.w, and plain debug messages go through logMessage.
 */
package unnamed;

import android.util.Log;

/** The push service's log. */
public final class Logging {
    public static final Logging INSTANCE = new Logging();

    public static void log(LogLevel level, String message, Throwable error) {
        if (level == LogLevel.ERROR) {
            Log.e("OneSignal", message, error);
        } else {
            Log.w("OneSignal", message, error);
        }
    }

    public static void logMessage(String message) {
        Log.d("OneSignal", message);
    }
}
