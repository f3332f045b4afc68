/*
 * Runnable whose kind selects the work. Kind 1 casts target to DashboardActivity and ends its
 * earnings flow; every other kind runs the optional callback.
 */
package unnamed;

/** Kind 7: a holder whose callback runs when a dialog is done. Kind 1: after the new-skin dialog, ends the dashboard flow. */
public final class ActionListener implements Runnable {
    public final int kind;
    public final Object target;
    public Runnable callback;

    public ActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((DashboardActivity) this.target).onDashboardEarningsFlowFinished();
                return;
            default:
                // callback may be unset, and then running does nothing.
                if (this.callback != null) {
                    this.callback.run();
                }
        }
    }
}
