// Stand-in for WorkManager's ConstraintTrackingWorker: its lock, whether its constraints went unmet, and its result future.
package androidx.work.impl.workers;

import unnamed.SettableResultFuture;
import unnamed.ListenableFuture;

public class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableResultFuture future = new SettableResultFuture();

    /** This worker cannot run in the foreground, so the answer is a failure. */
    public ListenableFuture getForegroundInfoAsync() {
        SettableResultFuture future = new SettableResultFuture();
        future.setException(new IllegalStateException("Expedited work needs a worker that provides its foreground info."));
        return future;
    }
}
