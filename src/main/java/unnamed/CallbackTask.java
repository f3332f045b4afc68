/*
 * Posted work chosen by kind; only kind 18 does anything, and any other kind returns at once.
 */
package unnamed;

import cib.org.ballsbreaker.MainActivity;

/**
 * Kind 18: the world has finished its level, so the level-completed screen opens.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final GameCallback callback;

    public CallbackTask(int kind, GameCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 18:
                // The callback's activity must be a MainActivity, or the cast throws. The
                // companion reward is read at the moment the dialog opens.
                MainActivity activity = (MainActivity) this.callback.activity;
                activity.showLevelCompletedDialog(activity.gameHelper.getCompanionReward());
                return;
        }
    }
}
