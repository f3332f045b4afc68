/*
 * Checked exception that BadgeSetter.apply throws when the package has no launcher activity.
 */
package unnamed;

public final class BadgeSetterException extends Exception {
    public BadgeSetterException(String message) {
        super(message);
    }
}
