/*
 * Dashboard callback run when the rewarded-upgrade ad closes.
 */
package unnamed;

/** Kind 3: the rewarded-upgrade ad was closed; the used controller is dropped and a new one loads. */
public final class UpgradeAdClosedCallback implements Runnable {
    public final int kind;
    public final Object target;

    public UpgradeAdClosedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must be a DashboardActivity; kind is not checked, so every instance behaves the
        // same.
        DashboardActivity activity = (DashboardActivity) this.target;
        activity.rewardedUpgradeAdRequestInProgress = false;
        activity.destroyRewardedUpgradeVideo();
        // Flags and the ad controller are cleared before the redraw, so the UI reflects the new
        // state.
        activity.initializeCurrentControlUI();
    }
}
