/*
 * Logs a warning whose text is format filled with one argument.
 */
package unnamed;

import android.util.Log;

public final class DebugLogger {
    public static void warn(String tag, String format, Object arg) {
        Log.w(tag, String.format(format, arg));
    }
}
