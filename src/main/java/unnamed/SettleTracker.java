/*
 * Schedules one animation-frame callback at a time for settling a view, and keeps the latest
 * target state for that callback to read.
 */
package unnamed;

import android.view.View;

/** Keeps a bottom sheet settling: DispatchRunnable 6 runs on each animation frame until it arrives. */
public final class SettleTracker {
    public final Object behavior;
    public final View view;
    public int targetState;
    public boolean posted;

    public SettleTracker(Object behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    /**
     * While posted is set, later calls only change targetState, so the pending callback sees the
     * newest target and no second callback is posted.
     */
    public void settleTo(int state) {
        this.targetState = state;
        if (!this.posted) {
            this.view.postOnAnimation(new DispatchRunnable(6, this));
            this.posted = true;
        }
    }
}
