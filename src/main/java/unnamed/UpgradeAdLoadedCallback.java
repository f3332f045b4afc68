/*
 * Dashboard callback that marks the rewarded-upgrade ad as ready and refreshes the control UI.
 */
package unnamed;

/** Kind 2: the rewarded-upgrade ad has loaded. */
public final class UpgradeAdLoadedCallback implements Runnable {
    public final int kind;
    public final Object target;

    public UpgradeAdLoadedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 2 acts; any other kind makes run do nothing.
        switch (this.kind) {
            case 2: {
                DashboardActivity activity = (DashboardActivity) this.target;
                activity.rewardedUpgradeAdAvailable = true;
                activity.rewardedUpgradeAdLoading = false;
                // Redrawn after both flags change, so the redraw shows the ad as available and no
                // longer loading.
                activity.initializeCurrentControlUI();
                return;
            }
        }
    }
}
