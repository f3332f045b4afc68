/*
 * Subclasses supply the rule, and it sees the whole Throwable, including its type.
 */
package unnamed;

/** Decides whether a failed call is tried again. */
public abstract class ErrorRetryPolicy {
    public abstract boolean isRetryable(Throwable error);
}
