/*
 * Runs after the chest opens. It starts the coin animation, then schedules the chest to close once
 * that animation ends.
 */
package unnamed;

import android.widget.ImageView;

/** The chest coins are already saved by openBox: only animate them, then close the chest. */
public final class BoxCoinsReveal implements Runnable {
    public final DashboardActivity activity;
    public final ImageView openedGift;
    public final int coins;

    public BoxCoinsReveal(DashboardActivity activity, ImageView openedGift, int coins) {
        this.activity = activity;
        this.openedGift = openedGift;
        this.coins = coins;
    }

    @Override
    public final void run() {
        this.activity.earnCoinsWithAnimation(1, this.coins, true);
        // The delay is the coin animation's length plus 300 ms, so a 1200 ms animation closes the
        // chest after 1500 ms.
        this.openedGift.postDelayed(new DispatchRunnable(1, new BoxCloseAction(this.activity)), DashboardActivity.coinsAnimationDuration(this.activity, this.coins) + 300L);
    }
}
