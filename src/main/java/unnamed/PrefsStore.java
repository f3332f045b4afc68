/*
 * Holds the realtime backoff state, guarded by the instance lock; recordFailure replaces it with a
 * new BackoffState each time.
 */
package unnamed;

import java.util.Date;

/** Remote Config's stored metadata: the backoff of the realtime connection. */
public final class PrefsStore {
    public BackoffState backoffState = new BackoffState(0, new Date(0L));

    public synchronized BackoffState getBackoffState() {
        return this.backoffState;
    }

    /** Each failed realtime attempt doubles the wait before the next, from 1 minute up to 256. */
    public synchronized void recordFailure() {
        int failures = this.backoffState.failures + 1;
        // The shift is capped at 8: failure 1 waits 60000 ms, failure 3 waits 240000 ms, and
        // failure 9 or later waits 60000 << 8 = 15360000 ms.
        long wait = 60000L << Math.min(failures - 1, 8);
        this.backoffState = new BackoffState(failures, new Date(System.currentTimeMillis() + wait));
    }
}
