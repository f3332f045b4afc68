/*
 * Bundles the SettableResultFuture tracking the work with the ConstraintTrackingWorker to ask. It
 * has no methods of its own.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/** Asks a worker how to run in the foreground (TaskRunnable 23) unless its work was cancelled. */
public final class ForegroundInfoTask {
    public final SettableResultFuture future;
    public final ConstraintTrackingWorker worker;

    public ForegroundInfoTask(SettableResultFuture future, ConstraintTrackingWorker worker) {
        this.future = future;
        this.worker = worker;
    }
}
