/*
 * Run when the level-completed screen is left with its bonus. It credits bonusCoins times (index +
 * 1) to PlayerProgress, plays the gift sound when a player is given, and starts the owner's exit
 * animation on view.
 */
package unnamed;

import android.view.View;

/**
 * Collects the level's bonus coins and slides the level-completed screen out: index 0 collects
 * them once, 1 (after the rewarded video) twice over with a sound.
 */
public final class DismissCallback implements Runnable {
    public final LevelCompletedDialogFragment owner;
    public final View outsideView;
    public final SoundPlayer soundPlayer;
    public final View view;
    public final int bonusCoins;
    public final int index;

    public DismissCallback(LevelCompletedDialogFragment owner, View outsideView, SoundPlayer soundPlayer, View view, int bonusCoins, int index) {
        this.owner = owner;
        this.outsideView = outsideView;
        this.soundPlayer = soundPlayer;
        this.view = view;
        this.bonusCoins = bonusCoins;
        this.index = index;
    }

    @Override
    public final void run() {
        // Nothing happens while the owner forbids dismissing or the fragment has no activity,
        // because PlayerProgress is built from that activity.
        if (!this.owner.canDismiss || this.owner.getActivity() == null) {
            return;
        }
        // The outside view is disabled before crediting, so it takes no more taps while the screen
        // slides out.
        this.outsideView.setEnabled(false);
        // With bonusCoins 50, index 0 credits 50 and index 1 credits 100.
        new PlayerProgress(this.owner.getActivity()).addCoins(this.bonusCoins * (this.index + 1));
        if (this.soundPlayer != null) {
            this.soundPlayer.playOpenGift();
        }
        this.owner.animateOut(this.view);
    }
}
