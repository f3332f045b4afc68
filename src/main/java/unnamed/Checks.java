/*
 * Throws on demand: fail raises IllegalStateException with the message, throwNoSuchElement a
 * NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class Checks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
