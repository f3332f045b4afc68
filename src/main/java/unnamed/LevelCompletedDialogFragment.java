/*
 * Shows the level-completed dialog. It applies the player's skin, fills in the level and progress
 * texts, optionally shows a companion cannon reward, and slides the panel in from the left. A
 * DialogController drives the video button, and its callbacks receive the bonus coin amount and
 * the views they act on. The controller is released when the view is destroyed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cib.org.ballsbreaker.R;

public class LevelCompletedDialogFragment extends BaseFragment {
    public DialogController dialogController;
    public boolean dismissing = false;
    public RewardHelper rewardHelper;

    /**
     * Runs without calling super.onStart. It makes the root view focusable and focused, because a
     * view's OnKeyListener receives key events only while the view holds focus.
     */
    @Override
    public final void onStart() {
        this.mCalled = true;
        View view = this.mView;
        if (view != null) {
            view.setFocusableInTouchMode(true);
            this.mView.requestFocus();
            this.mView.setOnKeyListener(new BackKeyListener(this, 2));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_level_completed_layout, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = requireContext();
        SharedPreferences settingsPrefs = context.getSharedPreferences("ball_breaker_settings", 0);
        String userId = null;
        // The user id is read only when the play_games_logged_out flag is absent or false. A
        // logged-out player, or one with no stored id, gets the skin from the "user_data" file.
        if (settingsPrefs == null || !settingsPrefs.getBoolean("play_games_logged_out", false)) {
            SharedPreferences accountPrefs = context.getSharedPreferences("ball_breaker_settings", 0);
            if (accountPrefs != null) {
                userId = accountPrefs.getString("user_id", null);
            }
        }
        // Example: a user_id of "p42" makes the stats file "p42", so each signed-in player keeps a
        // separate current_skin.
        SharedPreferences gameStatsPrefs = context.getSharedPreferences(userId != null ? userId : "user_data", 0);
        // Skin 1 is used when current_skin is unset.
        SkinApplier.applySkin(view, gameStatsPrefs != null ? gameStatsPrefs.getInt("current_skin", 1) : 1);
        // Everything below needs an attached activity; a detached fragment gets only the skin.
        if (getActivity() != null) {
            SoundPlayer soundPlayer = new SoundPlayer();
            soundPlayer.reloadSome(requireActivity());
            final PlayerProgress progress = new PlayerProgress(requireActivity());

            final View outsideView = view.findViewById(R.id.outsideView);
            final TextView levelText = view.findViewById(R.id.levelTxt);
            final ProgressBar gameProgressBar = view.findViewById(R.id.gameProgress);
            final TextView currentLevelTxt = view.findViewById(R.id.currentLevelTxt);
            final TextView nextLevelTxt = view.findViewById(R.id.nextLevelTxt);
            final View rocketContainer = view.findViewById(R.id.rocketContainer);
            final TextView companionRewardCountTxt = view.findViewById(R.id.companionRewardCountTxt);
            final FrameLayout companionRewardCannonContainer = view.findViewById(R.id.companionRewardCannonContainer);
            final TextView coinsTxt = view.findViewById(R.id.coinsTxt);
            final View videoAdBtn = view.findViewById(R.id.videoAdBtn);

            ObjectUtils.bindLevelText(levelText, progress, progress.getCurrentLevel(), true);
            gameProgressBar.setMax(100);
            gameProgressBar.setProgress(100);
            // The two captions are bound to the current level and to the current level plus one.
            ObjectUtils.bindLevelText(currentLevelTxt, progress, progress.getCurrentLevel(), false);
            ObjectUtils.bindLevelText(nextLevelTxt, progress, progress.getCurrentLevel() + 1, false);

            Bundle arguments = getArguments();
            // A missing bundle or an id of 0 hides the rocket container entirely.
            int companionCannonId = arguments == null ? 0 : arguments.getInt("companion_cannon_id", 0);
            if (companionCannonId != 0) {
                rocketContainer.setVisibility(View.VISIBLE);
                companionRewardCountTxt.setText("+1");
                companionRewardCannonContainer.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(requireContext());
                // Ids 2 to 9 choose their matching layout. An id of 1, or any other value such as
                // 12, falls back to cannon_layout_1.
                int layoutId = switch (companionCannonId) {
                    case 2 -> R.layout.cannon_layout_2;
                    case 3 -> R.layout.cannon_layout_3;
                    case 4 -> R.layout.cannon_layout_4;
                    case 5 -> R.layout.cannon_layout_5;
                    case 6 -> R.layout.cannon_layout_6;
                    case 7 -> R.layout.cannon_layout_7;
                    case 8 -> R.layout.cannon_layout_8;
                    case 9 -> R.layout.cannon_layout_9;
                    default -> R.layout.cannon_layout_1;
                };
                inflater.inflate(layoutId, companionRewardCannonContainer, true);
                View rocketsContainerView = companionRewardCannonContainer.findViewById(R.id.rocketsContainer);
                // The inflated cannon's rockets and faire views are hidden but keep their space.
                // The null checks let layouts that lack these views pass.
                if (rocketsContainerView != null) rocketsContainerView.setVisibility(View.INVISIBLE);
                View faireView = companionRewardCannonContainer.findViewById(R.id.faire);
                if (faireView != null) faireView.setVisibility(View.INVISIBLE);
            } else {
                rocketContainer.setVisibility(View.GONE);
            }

            // canDismiss becomes true only after the view is filled in, which lets onBackPressed
            // start animateOut.
            this.canDismiss = true;
            View backgroundView = view.findViewById(R.id.backgroundView);
            View containerLayout = view.findViewById(R.id.containerLayout);
            AdManager.showBackground(this, view, backgroundView);

            // Slides the panel from 1000 px left of its place to its place over 500 ms,
            // overshooting before it settles.
            TranslateAnimation anim = new TranslateAnimation(-1000, 0, 0, 0);
            anim.setDuration(500);
            anim.setInterpolator(new OvershootInterpolator());
            containerLayout.startAnimation(anim);

            outsideView.setOnClickListener(new ClickListener(this, outsideView, view, 0));

            // Read once, so the coin text and the rewarded callback use the same amount.
            int bonusCoins = progress.getLevelBonusCoins();

            coinsTxt.setText(getResources().getString(R.string.bonus_coins_count, Clock.formatNumber(bonusCoins)));

            // The controller lives only as long as this view; onDestroyView releases it and clears
            // the field.
            this.dialogController = new DialogController(getActivity());
            // Callbacks are set on the controller's callbacks() object after the button is bound.
            // onRewarded gets the bonus coin amount along with the views and the sound player.
            new ButtonBinder(videoAdBtn, true).bind(new VideoButtonAction(videoAdBtn, 5, this.dialogController));
            this.dialogController.callbacks().onLoaded = new VideoLoadedListener(videoAdBtn);
            this.dialogController.callbacks().onRewarded = new DismissCallback(this, outsideView, soundPlayer, view, bonusCoins, 1);
            this.dialogController.callbacks().onOpened = new ShowCallback(8, this, outsideView, view);
            this.dialogController.callbacks().onClosed = new ShowCallback(9, this, outsideView, view);
            this.dialogController.callbacks().onLoadFailed = new ViewStateAction(7, videoAdBtn);
        }
    }

    /**
     * Consumes back whenever the view exists, even after animateOut has begun. The canDismiss
     * check keeps repeated presses from restarting the exit.
     */
    @Override
    public final boolean onBackPressed() {
        View view = this.mView;
        if (view == null) {
            return false;
        }
        if (this.canDismiss) {
            animateOut(view);
        }
        return true;
    }

    /**
     * Clears canDismiss first so the exit runs once per showing. fillAfter keeps the container
     * off screen at +1000 px until AnimationEndListener acts.
     */
    public final void animateOut(View view) {
        this.canDismiss = false;
        View backgroundView = view.findViewById(R.id.backgroundView);
        View containerLayout = view.findViewById(R.id.containerLayout);
        AdManager.hideBackground(backgroundView);
        TranslateAnimation anim = new TranslateAnimation(0, 1000, 0, 0);
        anim.setDuration(500);
        anim.setFillAfter(true);
        anim.setInterpolator(new AnticipateInterpolator());
        containerLayout.startAnimation(anim);
        anim.setAnimationListener(new AnimationEndListener(this, 0));
    }

    @Override
    public final void onDestroyView() {
        // The null check and reset make a second call do nothing, and stop later code from
        // reaching a released controller through the field.
        if (this.dialogController != null) {
            this.dialogController.release();
            this.dialogController = null;
        }
        // Sets mCalled directly instead of calling super.onDestroyView.
        this.mCalled = true;
    }
}
