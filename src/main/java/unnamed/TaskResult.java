/*
 * Plays two roles chosen by how it is used: as a Runnable, kind 1 clears the dashboard's
 * rewarded-upgrade request flags and redraws the control UI; as a ListSource, get builds a
 * ConsentInfo from the Context that value, itself a ListSource, yields.
 */
package unnamed;

import android.content.Context;

/**
 * Kind 1: the rewarded-upgrade ad could not be shown, so the pending upgrade is dropped. Kind 25
 * supplies the consent info of the application its value supplies.
 */
public final class TaskResult implements Runnable, ListSource {
    public final int kind;
    public final Object value;

    public TaskResult(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any kind other than 1 does nothing when run.
        switch (this.kind) {
            case 1: {
                DashboardActivity activity = (DashboardActivity) this.value;
                activity.rewardedUpgradeAdRequestInProgress = false;
                activity.rewardedUpgradePendingControl = 0;
                activity.initializeCurrentControlUI();
                return;
            }
        }
    }

    @Override
    public final Object get() {
        return new ConsentInfo((Context) ((ListSource) this.value).get());
    }
}
