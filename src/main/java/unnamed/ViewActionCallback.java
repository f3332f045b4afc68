/*
 * A Runnable that asks its EndGameDialogFragment to dismiss with an animation, starting from the
 * given view with the given outcome code, but only while the fragment's canDismiss flag is set.
 */
package unnamed;

import android.view.View;

/** Closes the end-game screen with an outcome: 1 end the game, 2 revive with a heart, 3 revive after the video. */
public final class ViewActionCallback implements Runnable {
    public final EndGameDialogFragment owner;
    public final View view;
    public final int action;

    public ViewActionCallback(EndGameDialogFragment owner, View view, int action, boolean unused) {
        this.owner = owner;
        this.view = view;
        this.action = action;
    }

    @Override
    public final void run() {
        // When canDismiss is false, the run drops the request: it is neither queued nor retried.
        if (this.owner.canDismiss) {
            this.owner.dismissWithAnimation(this.view, this.action);
        }
    }
}
