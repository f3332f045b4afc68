/*
 * A Runnable whose behavior is chosen by kind. Only kind 2 does anything: it marks the
 * rewarded-upgrade ad as failed on the DashboardActivity in target.
 */
package unnamed;

/** Kind 2: the rewarded-upgrade ad failed to load; no new load starts until a paid upgrade re-opens the offer. */
public final class RewardHelper implements Runnable {
    public final int kind;
    public final Object target;

    public RewardHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Any kind other than 2 returns without doing anything.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                DashboardActivity activity = (DashboardActivity) this.target;
                // Both flags are set before the UI rebuild so that initializeCurrentControlUI sees
                // the failed state.
                activity.rewardedUpgradeAdLoading = false;
                activity.rewardedUpgradeAdLoadFailed = true;
                activity.initializeCurrentControlUI();
                return;
            }
        }
    }
}
