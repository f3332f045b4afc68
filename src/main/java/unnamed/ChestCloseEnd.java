/*
 * The last step of closing the chest, run after the chest has shrunk back onto the gift button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Removes the opened chest, shows the box again and restarts the countdown. */
public final class ChestCloseEnd implements Runnable {
    public final int kind;
    public final DashboardActivity activity;
    public final ImageView openedGift, boxImage;

    public ChestCloseEnd(int kind, DashboardActivity activity, ImageView openedGift, ImageView boxImage) {
        this.kind = kind;
        this.activity = activity;
        this.openedGift = openedGift;
        this.boxImage = boxImage;
    }

    @Override
    public final void run() {
        this.activity.parentLayout.removeView(this.openedGift);
        this.boxImage.setVisibility(View.VISIBLE);
        // Taps are allowed again only once the box is visible, and the countdown is then shown
        // anew.
        this.activity.isClickable = true;
        this.activity.showChallengeTime();
    }
}
