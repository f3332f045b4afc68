/*
 * Holds one static helper that always throws IllegalStateException with the given message.
 */
package unnamed;

public final class ErrorUtils {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
