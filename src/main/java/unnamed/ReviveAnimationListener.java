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
		// The dialog closes for every action, even when no helper or activity is reachable.
		owner.dismiss();
		if (this.action == 1) {
			OnCancelCallback animationHelper = owner.animationHelper;
			if (animationHelper != null) {
				EndGameActions dialog = (EndGameActions) animationHelper.target;
				if (dialog != null) {
					MainActivity o = dialog.activity;
					// The session stops running before the rejected game is finished.
					o.gameSessionController.setRunning(false);
					o.finishRejectedEndGame();
					return;
				}
			}
		} else if (this.action == 2) {
			OnCancelCallback animationHelper = owner.animationHelper;
			if (animationHelper != null) {
				EndGameActions dialog = (EndGameActions) animationHelper.target;
				if (dialog != null) {
					MainActivity o = dialog.activity;
					final MainActivity am = o;
					// Both revive paths set the infinity revive flag.
					if (am.isInfinityGame()) {
						am.infinityReviveUsed = true;
					}
					am.GameState = 2;
					am.showPauseBtn();
					PlayerProgress gameHelper = am.gameHelper;
					Context context = gameHelper.context;
					SharedPreferences prefs = gameHelper.getUserPreferences(context);
					if (prefs != null) {
						SharedPreferences.Editor editor = prefs.edit();
						if (editor != null) {
							// A missing value counts as 3 hearts, and the stored count never goes
							// below 0.
							int currentHearts = prefs.getInt("current_hearts", 3);
							currentHearts = Math.max(0, currentHearts - 1);
							editor.putInt("current_hearts", currentHearts);
							editor.apply();
						}
					}
					PlayGamesProfileSync sh = PlayGamesProfileSync.getInstance((Activity) context);
					Reference activityRef = sh.activityRef;
					if (activityRef != null && activityRef.get() != null) {
						((Activity) sh.activityRef.get()).getString(R.string.event_hearts_consumed);
					}
					// Reloaded after the stored count has been decremented, then shown.
					am.hearts = am.gameHelper.getHearts();
					am.initHeartCountUI();
					am.gameSessionController.setRunning(true);
					am.resume();
					am.protect(3000L);
				}
			}

		} else if (this.action == 3) {
			OnCancelCallback animationHelper = owner.animationHelper;
			if (animationHelper != null) {
				EndGameActions dialog = (EndGameActions) animationHelper.target;
				if (dialog != null) {
					MainActivity o = dialog.activity;
					final MainActivity am = o;
					if (am.isInfinityGame()) {
						am.infinityReviveUsed = true;
					}
					// Same resume sequence as action 2, but the stored hearts stay as they are.
					// adsHeartUsed counts these revives.
					am.GameState = 2;
					am.showPauseBtn();
					am.gameSessionController.setRunning(true);
					am.resume();
					am.protect(3000L);
					am.adsHeartUsed++;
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
