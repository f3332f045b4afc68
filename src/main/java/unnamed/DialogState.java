/*
 * Shared by that dialog's actions. DoubleRewardAction sets videoRewarded before collecting, and
 * all three flags start false.
 */
package unnamed;

import android.app.Activity;

/** State of the offline-earnings dialog. */
public final class DialogState {
    public final Activity activity;
    public Object callbackHolder;
    public boolean rewardCollected, videoRewarded, dismissed;

    public DialogState(Activity activity) {
        this.activity = activity;
    }
}
