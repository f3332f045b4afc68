/*
 * Holds one shared instance, INSTANCE, and no state of its own.
 */
package unnamed;

public final class ErrorNotice {
    public static final ErrorNotice INSTANCE = new ErrorNotice();
}
