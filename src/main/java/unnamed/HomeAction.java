/*
 * Handles the pause screen's buttons: index 11 acts like back, and every other index ends the game
 * and goes home.
 */
package unnamed;

import android.view.View;

import cib.org.ballsbreaker.MainActivity;

/** The pause screen's buttons: 10 ends the game and goes home, 11 goes on playing. */
public final class HomeAction implements Runnable {
    public final PauseDialogFragment owner;
    public final View view;
    public final int index;

    public HomeAction(PauseDialogFragment owner, View view, int index, boolean unused) {
        this.owner = owner;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void run() {
        if (this.index == 11) {
            this.owner.onBackPressed();
            return;
        }
        // Any index other than 11 takes this path, not only 10.
        MainActivity activity = (MainActivity) this.owner.getActivity();
        // With no activity attached, or after a first tap has already cleared canDismiss, a
        // repeated run returns without doing anything.
        if (activity == null || !this.owner.canDismiss) {
            return;
        }
        this.owner.canDismiss = false;
        this.owner.closePause(this.view);
        // The session is stopped before the rejected end-game flow starts.
        activity.gameSessionController.setRunning(false);
        activity.finishRejectedEndGame();
    }
}
