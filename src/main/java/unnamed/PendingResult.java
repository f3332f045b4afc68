/*
 * An already finished outcome: success means exception is null, so a null result with no exception
 * still counts as success.
 */
package unnamed;

/** A completed task's outcome; a listener added to it hears the outcome at once. */
public class PendingResult {
    public final Object result;
    public final Exception exception;

    public PendingResult(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /**
     * The handler runs synchronously on the caller's thread before this returns, and this is
     * returned so calls can be chained.
     */
    public final PendingResult addListener(ResultHandler handler) {
        handler.handleResult(this);
        return this;
    }

    public final boolean isSuccessful() {
        return this.exception == null;
    }

    public final Object getResult() {
        return this.result;
    }

    public final Exception getException() {
        return this.exception;
    }
}
