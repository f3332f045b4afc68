/*
 * Handles the outside tap by reading the bonus coins from a fresh PlayerProgress at click time,
 * then running a DismissCallback at once on the same thread.
 */
package unnamed;

import android.view.View;

/** A tap outside the level-completed panel collects the bonus coins. */
public final class ClickListener implements View.OnClickListener {
    public final LevelCompletedDialogFragment owner;
    public final View outsideView;
    public final View view;
    public final int index;

    public ClickListener(LevelCompletedDialogFragment owner, View outsideView, View view, int index) {
        this.owner = owner;
        this.outsideView = outsideView;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // A screen that is already detached has no activity, so a late tap does nothing.
        if (this.owner.getActivity() != null) {
            int bonusCoins = new PlayerProgress(this.owner.getActivity()).getLevelBonusCoins();
            new DismissCallback(this.owner, this.outsideView, null, this.view, bonusCoins, this.index).run();
        }
    }
}
