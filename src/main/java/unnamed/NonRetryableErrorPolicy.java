/*
 * Error policy that treats every throwable as not retryable.
 */
package unnamed;

public final class NonRetryableErrorPolicy extends ErrorRetryPolicy {
    @Override
    public final boolean isRetryable(Throwable error) {
        return false;
    }
}
