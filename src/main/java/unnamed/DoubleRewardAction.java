/*
 * Run when the rewarded video pays out. It marks the state as rewarded, disables the video button
 * so the video can't be claimed again, and collects reward * 2 through OfflineCollectAction. A
 * reward of 40 collects 80.
 */
package unnamed;

import android.view.View;

/** The rewarded video was watched: collect twice the offline earnings. */
public final class DoubleRewardAction implements Runnable {
    public final DialogState state;
    public final GameDialog dialog;
    public final int reward;
    public final View videoButton;

    public DoubleRewardAction(DialogState state, GameDialog dialog, int reward, View videoButton) {
        this.state = state;
        this.dialog = dialog;
        this.reward = reward;
        this.videoButton = videoButton;
    }

    @Override
    public final void run() {
        this.state.videoRewarded = true;
        this.videoButton.setEnabled(false);
        OfflineCollectAction.collect(this.state, this.dialog, this.reward * 2);
    }
}
