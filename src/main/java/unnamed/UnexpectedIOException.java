package unnamed;

import java.io.IOException;

/** An {@link IOException} that wraps an unexpected {@link Throwable} as its {@link #getCause()}. */
public final class UnexpectedIOException extends IOException {
    /** Creates a new {@link IOException} with an unexpected {@code cause}. */
    public UnexpectedIOException(Throwable cause) {
        super(buildMessage(cause), cause);
    }

    /** Constructs a message appropriate for an unexpected {@code cause}. */
    private static String buildMessage(Throwable cause) {
        String type = cause.getClass().getSimpleName();
        // Empty for a null message, otherwise ": " followed by the message.
        String details = cause.getMessage() != null ? ": " + (cause.getMessage()) : "";
        int length = type.length();
        // 11 is the length of "Unexpected ", so the builder is sized for that prefix, the type
        // name and the details.
        return StringHelper.join(new StringBuilder(details.length() + (length + 11)), "Unexpected ", type, details);
    }
}
