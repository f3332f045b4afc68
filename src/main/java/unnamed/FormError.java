/*
 * A checked exception that carries a numeric code next to its message.
 */
package unnamed;

/** Why a consent form could not be loaded or shown. */
public final class FormError extends Exception {
    public final int code;

    public FormError(int code, String message) {
        super(message);
        this.code = code;
    }
}
