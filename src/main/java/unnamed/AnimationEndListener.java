/*
 * Animation listener that acts only when the animation ends; start and repeat are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import cib.org.ballsbreaker.MainActivity;

/** When the level-completed screen has slid out, it is removed, its companion reward is kept and the level ends. */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final LevelCompletedDialogFragment owner;
    public final int index;

    public AnimationEndListener(LevelCompletedDialogFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Read before dismiss, so the activity reference does not depend on the fragment's state
        // once it has been dismissed.
        MainActivity activity = (MainActivity) this.owner.getActivity();
        this.owner.dismiss();
        // Null when the fragment had no activity; then only the dismiss happens.
        if (activity != null) {
            activity.GameState = DashboardActivity.GAME_DASHBOARD;
            // Coins are reloaded and the counter redrawn before the companion cannon is added and
            // the level-end task runs.
            activity.coins = activity.gameHelper.getCoins();
            activity.initCoinsCountUI();
            // A missing companion_cannon_id argument gives 0.
            activity.gameHelper.addCompanionCannon(this.owner.getArguments().getInt("companion_cannon_id", 0));
            new LevelEndTask(0, activity, true, true).run();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
