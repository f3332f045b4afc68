/*
 * A job that, when cancelled, interrupts every blocking state in handlers.
 */
package unnamed;

import java.util.ArrayList;

/** A coroutine's job: cancelling it tells each blocking call registered on it. */
public final class CoroutineJob {
    public final ArrayList<BlockingState> handlers = new ArrayList<>();
    public boolean cancelled;

    /**
     * Being synchronized keeps handlers from changing during the loop; cause is not read, and
     * repeat calls interrupt again.
     */
    public final synchronized void cancel(Object cause) {
        this.cancelled = true;
        for (int i = 0; i < this.handlers.size(); i++) {
            this.handlers.get(i).interrupt();
        }
    }
}
