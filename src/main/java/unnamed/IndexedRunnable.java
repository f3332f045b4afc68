/*
 * Runs the executor's pending currentRunnable once and then clears it, so running again does
 * nothing until a new task is set.
 */
package unnamed;

import androidx.activity.ReportFullyDrawnExecutorImpl;

/** Kind 7: runs the task ReportFullyDrawnExecutorImpl holds, once, when its listener is not registered. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ReportFullyDrawnExecutorImpl executor = (ReportFullyDrawnExecutorImpl) this.target;
        if (executor.currentRunnable != null) {
            // If the task throws, currentRunnable is not cleared and will run again on the next
            // call.
            executor.currentRunnable.run();
            executor.currentRunnable = null;
        }
    }
}
