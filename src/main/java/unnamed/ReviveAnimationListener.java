/*
 * Carries out the end-of-game choice once the dialog's closing animation finishes. The dialog is
 * always dismissed first. The chosen action then reaches MainActivity through the dialog's
 * animationHelper target. It either ends the game or revives it: a heart revive also takes one
 * stored heart, and an ad revive counts the ad heart. When the helper or its target is null, only
 * the dismissal happens.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;

import java.lang.ref.Reference;

public final class ReviveAnimationListener implements Animation.AnimationListener {
	/**
	 * Action run when the animation ends:
	 * 1 rejects the revive and ends the game,
	 * 2 revives by spending a heart,
	 * 3 revives after an ad.
	 */
	public final int action;
	public final EndGameDialogFragment owner;

	public ReviveAnimationListener(EndGameDialogFragment owner, int action) {
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.dismiss();
		if (this.action == 1) {
			OnCancelCallback animationHelper = owner.animationHelper;
			if (animationHelper != null) {
				EndGameActions actions = (EndGameActions) animationHelper.target;
				if (actions != null) {
					MainActivity activity = actions.activity;
					// The session is stopped before the rejected end game is finished.
					activity.gameSessionController.setRunning(false);
					activity.finishRejectedEndGame();
					return;
				}
			}
		} else if (this.action == 2) {
			OnCancelCallback animationHelper = owner.animationHelper;
			if (animationHelper != null) {
				EndGameActions actions = (EndGameActions) animationHelper.target;
				if (actions != null) {
					MainActivity activity = actions.activity;
					if (activity.isInfinityGame()) {
						// Marks the infinity game's revive as used, on both revive paths.
						activity.infinityReviveUsed = true;
					}
					activity.GameState = 2;
					activity.showPauseBtn();
					PlayerProgress gameHelper = activity.gameHelper;
					Context context = gameHelper.context;
					SharedPreferences prefs = gameHelper.getUserPreferences(context);
					if (prefs != null) {
						SharedPreferences.Editor editor = prefs.edit();
						if (editor != null) {
							// Hearts default to 3 when none are stored and never go below 0; for
							// example, 1 becomes 0, and 0 stays 0.
							int currentHearts = prefs.getInt("current_hearts", 3);
							currentHearts = Math.max(0, currentHearts - 1);
							editor.putInt("current_hearts", currentHearts);
							// apply() updates the in-memory preferences at once and writes to disk
							// in the background.
							editor.apply();
						}
					}
					// The helper's context is cast to Activity, so it must be one.
					PlayGamesProfileSync profileSync = PlayGamesProfileSync.getInstance((Activity) context);
					Reference activityRef = profileSync.activityRef;
					if (activityRef != null && activityRef.get() != null) {
						((Activity) profileSync.activityRef.get()).getString(R.string.event_hearts_consumed);
					}
					// Hearts are read again after the decrement, and the counter UI is refreshed
					// from that value.
					activity.hearts = activity.gameHelper.getHearts();
					activity.initHeartCountUI();
					activity.gameSessionController.setRunning(true);
					activity.resume();
					activity.protect(3000L);
				}
			}

		} else if (this.action == 3) {
			OnCancelCallback animationHelper = owner.animationHelper;
			if (animationHelper != null) {
				EndGameActions actions = (EndGameActions) animationHelper.target;
				if (actions != null) {
					MainActivity activity = actions.activity;
					if (activity.isInfinityGame()) {
						activity.infinityReviveUsed = true;
					}
					activity.GameState = 2;
					activity.showPauseBtn();
					activity.gameSessionController.setRunning(true);
					activity.resume();
					activity.protect(3000L);
					// Only the ad revive increments adsHeartUsed; the stored heart count is left
					// unchanged on this path.
					activity.adsHeartUsed++;
				}
			}
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// unused
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// unused
	}
}
