/*
 * Handles one button press per instance. kind picks the branch, value is the control number or
 * skin id, and target is the screen that branch casts to. Any other kind does nothing.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Kind 0 (control, dashboard): the buy button pays one upgrade step with coins, or when coins are
 * short shows the rewarded-upgrade ad. Kind 3 (skin, dialog): "Use" on the new-skin dialog.
 */
public final class BuyStep implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public BuyStep(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DashboardActivity activity = (DashboardActivity) this.target;
                PlayerProgress progress = activity.gameHelper;
                int control = this.value;
                int price = progress.getUpgradeCost(control);
                // A player at level 1 or below, or one without enough coins, gets the ad instead
                // of a purchase.
                if (progress.getCurrentLevel() <= 1 || price > progress.getCoins()) {
                    DashboardActivity.showRewardedUpgradeAd(activity, control);
                    return;
                }
                boolean paid = false;
                // Coins, step count and computed upgrade value are written in one commit under the
                // lock. If the preferences are missing or the commit fails, nothing is applied.
                // Example: 500 coins, a price of 200 and 2 steps become 300 coins and 3 steps.
                synchronized (PlayerProgress.upgradeLock) {
                    SharedPreferences prefs = progress.getMigratedPreferences();
                    if (prefs != null) {
                        // Controls are numbered from 1, while the key and base-level arrays start
                        // at 0.
                        int index = control - 1;
                        int steps = progress.getUpgradeSteps(control) + 1;
                        paid = prefs.edit().putInt("current_coins", progress.getCoins() - price)
                                .putInt(PlayerProgress.upgradeStepKeys[index], steps)
                                .putInt(PlayerProgress.upgradeKeys[index], UpgradeMath.computeUpgradeValue(control, PlayerProgress.upgradeBaseLevels[index], steps))
                                .commit();
                    }
                }
                if (paid) {
                    DashboardActivity.applyUpgrade(activity, control, true, price);
                    activity.initializeCurrentControlUI();
                }
                return;
            }
            case 3: {
                DialogHolder holder = (DialogHolder) this.target;
                DashboardActivity activity = (DashboardActivity) holder.activity;
                activity.gameHelper.setCurrentSkin(this.value);
                // The skin view may be absent, so it is rebuilt only when present.
                if (activity.skinView != null) {
                    activity.skinView.requestRebuild();
                }
                holder.close();
                return;
            }
        }
    }
}
