/*
 * A Runnable whose action is chosen by kind when it runs, with an untyped target and a callback
 * that may be set after construction. Kinds other than 1 and 6 do nothing.
 */
package unnamed;

/** Kind 1: the rewarded-upgrade ad paid out, so the pending upgrade is granted. Kind 6: a holder whose callback runs when the daily bonus is done. */
public final class OnCancelCallback implements Runnable {
    public final int kind;
    public final Object target;
    public Runnable callback;

    /**
     * The one-argument form leaves target null, which suits kind 6; kind 1 needs target to be the
     * DashboardActivity.
     */
    public OnCancelCallback(int kind) {
        this(kind, null);
    }

    public OnCancelCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                DashboardActivity.grantRewardedUpgrade((DashboardActivity) this.target);
                return;
            case 6:
                if (this.callback != null) {
                    this.callback.run();
                }
                return;
        }
    }
}
