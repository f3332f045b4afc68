/*
 * A checked exception that carries only a message.
 */
package unnamed;

public final class SeedParseException extends Exception {
    public SeedParseException(String message) {
        super(message);
    }
}
