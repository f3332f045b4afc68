/*
 * Logs at warning level under the ErrorSink tag, with the stack trace.
 */
package unnamed;

import android.util.Log;

public final class ErrorSink {
    /** Logs a failure the caller goes on past. */
    public static void report(Exception e) {
        Log.w("ErrorSink", e);
    }
}
