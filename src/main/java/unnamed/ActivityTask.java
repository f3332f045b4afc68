/*
 * Runnable bound to a MainActivity whose kind selects the action; only kind 5 does anything,
 * opening the end-game dialog.
 */
package unnamed;

import cib.org.ballsbreaker.MainActivity;

/**
 * Kind 5: a ball reached the cannon, so the game-over screen opens.
 */
public final class ActivityTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any other kind returns without effect and raises no error.
        switch (this.kind) {
            case 5:
                this.activity.showEndGameDialog();
                return;
        }
    }
}
