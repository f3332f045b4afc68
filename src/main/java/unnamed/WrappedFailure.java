/*
 * An unchecked exception that pairs a cause with ErrorDetails. As with
 * RuntimeException(Throwable), its message is the cause's toString(), or null when there is no
 * cause.
 */
package unnamed;

/** A failure that wraps its cause. */
public class WrappedFailure extends RuntimeException {
    public final ErrorDetails details;

    public WrappedFailure(Throwable cause, ErrorDetails details) {
        super(cause);
        this.details = details;
    }
}
