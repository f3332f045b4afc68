/*
 * Static helpers that either log an error under the ErrorReporter tag or throw, each with its own
 * exception type.
 */
package unnamed;

public final class ErrorReporter {
    /** Logs a fault that the caller goes on past. */
    public static void report(String message) {
        android.util.Log.e("ErrorReporter", message);
    }

    public static void reportMissing(String message) {
        // Always throws IllegalStateException and never returns.
        throw new IllegalStateException(message);
    }

    /** Stops a call that was asked for something it does not support. */
    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void raise(String message, Exception cause) {
        // Wraps the cause in an unchecked RuntimeException, so callers need no throws clause.
        throw new RuntimeException(message, cause);
    }

    /** A provider's delegate was set a second time. */
    public static void fail() {
        throw new IllegalStateException();
    }

    /** Logs a failure that the ads code goes on past. */
    public void report(String message, Throwable e) {
        android.util.Log.e("ErrorReporter", message, e);
    }
}
