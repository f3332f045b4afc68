/*
 * Routes dialog cancellation to the same collect used by OfflineCollectAction, so cancelling and
 * collecting share the once-only guard in DialogState.
 */
package unnamed;

import android.content.DialogInterface;

/** Back on the offline-earnings dialog collects the reward. */
public final class OfflineCancelListener implements DialogInterface.OnCancelListener {
    public final DialogState state;
    public final GameDialog dialog;
    public final int reward;

    public OfflineCancelListener(DialogState state, GameDialog dialog, int reward) {
        this.state = state;
        this.dialog = dialog;
        this.reward = reward;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        OfflineCollectAction.collect(this.state, this.dialog, this.reward);
    }
}
