/*
 * Immutable pair of a failure count and the time the backoff ends.
 */
package unnamed;

import java.util.Date;

public final class BackoffState {
    public final int failures;
    public final Date backoffEnd;

    public BackoffState(int failures, Date backoffEnd) {
        this.failures = failures;
        this.backoffEnd = backoffEnd;
    }
}
