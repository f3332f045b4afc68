/*
 * A static close helper for cleanup after a failure.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtil {
    /** Closes after a failure without hiding it: a failure of close() is added as suppressed. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            // Only IOException and RuntimeException from close are suppressed into the cause; an
            // Error from close propagates.
            cause.addSuppressed(e);
        }
    }
}
