/*
 * A checked exception for Remote Config failures that always carries a message and a cause.
 */
package unnamed;

/** A Remote Config failure with its cause. */
public final class ConfigException extends Exception {
    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
