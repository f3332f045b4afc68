/*
 * Puts the activity back into its dashboard game state and then runs the daily bonus check; of the
 * three fields, run reads only the activity.
 */
package unnamed;

/** After the offline earnings are collected, the daily bonus comes next. */
public final class OfflineRewardCallback implements Runnable {
    public final DashboardActivity activity;
    public final long rewardStartTime;
    public final int kind;

    public OfflineRewardCallback(DashboardActivity activity, long rewardStartTime, int kind) {
        this.activity = activity;
        this.rewardStartTime = rewardStartTime;
        this.kind = kind;
    }

    /**
     * GameState is set first, so it already reads GAME_DASHBOARD when checkDailyBonus is called.
     */
    @Override
    public final void run() {
        this.activity.GameState = DashboardActivity.GAME_DASHBOARD;
        this.activity.checkDailyBonus();
    }
}
