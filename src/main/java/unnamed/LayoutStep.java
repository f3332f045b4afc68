/*
 * A Runnable that calls requestLayout on the activity's skinView when run. That call schedules a
 * fresh measure and layout pass for the view rather than laying it out at once.
 */
package unnamed;

/** Lays the skin out again after the cannon was resized. */
public final class LayoutStep implements Runnable {
    public final int kind;
    public final DashboardActivity activity;

    public LayoutStep(int kind, DashboardActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.skinView.requestLayout();
    }
}
