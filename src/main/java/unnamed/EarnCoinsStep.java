/*
 * Adds sprites coin views to the game container, each moved by its own FrameLoop from near the
 * centre to the currency counter. Each landing removes its coin and updates the counter text, so
 * the last landing shows startAmount + amount. Nothing happens when the container or the counter
 * is missing.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import cib.org.ballsbreaker.R;

/** Flies the sprites from the centre to the counter, which counts up from startAmount as they land. */
public final class EarnCoinsStep implements Runnable {
    public final DashboardActivity activity;
    public final int sprites, startAmount, amount, currencyType;
    public int landed;

    public EarnCoinsStep(DashboardActivity activity, int sprites, int startAmount, int amount, int currencyType) {
        this.activity = activity;
        this.sprites = sprites;
        this.startAmount = startAmount;
        this.amount = amount;
        this.currencyType = currencyType;
    }

    @Override
    public final void run() {
        final DashboardActivity activity = this.activity;
        final ViewGroup container = activity.gameContainer;
        final TextView counter = activity.findViewById(this.currencyType == GameConstants.CURRENCY_COINS ? R.id.coinsCountTxt : R.id.heartCountTxt);
        if (container == null || counter == null) {
            return;
        }
        // The size is at least 24 px, so a counter that is not yet laid out (height 0) still gets
        // visible coins.
        int size = Math.max(24, counter.getHeight());
        float seconds = DashboardActivity.coinsAnimationDuration(activity, this.sprites) / 1000f;
        for (int i = 0; i < this.sprites; i++) {
            final GameConstants coin = new GameConstants(activity, this.currencyType);
            container.addView(coin, size, size);
            activity.coinsList.add(coin);
            // i % 5 spreads the coins over five columns and i % 3 over three rows, half a coin
            // apart, around the centre.
            coin.startX = container.getWidth() / 2f + (i % 5 - 2) * size / 2f;
            coin.startY = container.getHeight() / 2f + (i % 3 - 1) * size / 2f;
            coin.targetX = DashboardActivity.relativeX(activity, counter, container);
            coin.targetY = DashboardActivity.relativeY(activity, counter, container);
            coin.step(0f);
            // Durations are staggered from just over half to all of the total. With 4 sprites and
            // 2 s, the coins fly for 1.25, 1.5, 1.75 and 2 s.
            coin.frameLoop.start(new TimedFrameStep(seconds * (0.5f + 0.5f * (i + 1) / this.sprites), new AccelerateInterpolator(), coin, () -> {
                container.removeView(coin);
                activity.coinsList.remove(coin);
                this.landed++;
                // Multiplying as a long keeps amount * landed from overflowing an int. With amount
                // 10, 3 sprites and 2 landed, the counter shows startAmount + 6.
                counter.setText(String.valueOf(this.startAmount + (long) this.amount * this.landed / this.sprites));
            }));
        }
    }
}
