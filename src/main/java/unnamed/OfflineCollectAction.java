/*
 * A Runnable and a static entry point for taking the offline reward. Both paths meet in collect,
 * which is guarded by a flag on the shared DialogState.
 */
package unnamed;

import android.content.SharedPreferences;

/** Collects the offline earnings once: adds the coins, clears the pending reward, closes the dialog. */
public final class OfflineCollectAction implements Runnable {
    public final DialogState state;
    public final GameDialog dialog;
    public final int reward;

    public OfflineCollectAction(DialogState state, GameDialog dialog, int reward) {
        this.state = state;
        this.dialog = dialog;
        this.reward = reward;
    }

    public static void collect(DialogState state, GameDialog dialog, int coins) {
        if (state.rewardCollected) {
            return;
        }
        // Set before any other step, so a second call from either the button or the cancel
        // listener returns at once and the coins are added only once.
        state.rewardCollected = true;
        // state.activity must be a DashboardActivity, or this cast throws.
        DashboardActivity activity = (DashboardActivity) state.activity;
        SharedPreferences prefs = activity.gameHelper.getMigratedPreferences();
        if (prefs != null) {
            // Removing both keys stops the same reward from being offered again. With no
            // preferences the keys stay, but the coins are still given.
            prefs.edit().remove("pending_offline_earnings_reward").remove("pending_offline_earnings_reward_start").apply();
        }
        state.dismissed = true;
        dialog.dismiss();
        activity.animatedEarnCoins(1, coins);
        // The follow-up callback runs last, after the dialog is closed and the coins are added,
        // and it may be absent.
        ActionListener holder = (ActionListener) state.callbackHolder;
        if (holder != null) {
            holder.run();
        }
    }

    @Override
    public final void run() {
        collect(this.state, this.dialog, this.reward);
    }
}
