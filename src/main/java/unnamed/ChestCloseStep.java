/*
 * A frame step driven with t from the animation. Each call places and sizes the opened chest for
 * that fraction, reading the gift button's position afresh so the chest follows the button if it
 * moves. It always returns true.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Moves the opened chest back onto the gift button, shrinking it to the box width. */
public final class ChestCloseStep implements FrameStep {
    public final DashboardActivity activity;
    public final ImageView openedGift;
    public final float x, y;
    public final View giftButton;
    public final int width, boxWidth;

    public ChestCloseStep(DashboardActivity activity, ImageView openedGift, float x, View giftButton, float y, int width, int boxWidth) {
        this.activity = activity;
        this.openedGift = openedGift;
        this.x = x;
        this.giftButton = giftButton;
        this.y = y;
        this.width = width;
        this.boxWidth = boxWidth;
    }

    @Override
    public final boolean step(float t) {
        this.openedGift.setTranslationX(DashboardActivity.lerp(this.x, this.giftButton.getX(), t));
        this.openedGift.setTranslationY(DashboardActivity.lerp(this.y, this.giftButton.getY(), t));
        ViewGroup.LayoutParams params = this.openedGift.getLayoutParams();
        // Width and height get the same rounded value, so the chest stays square; a result of
        // 262.5 becomes 263.
        params.width = params.height = Math.round(DashboardActivity.lerp(this.width, this.boxWidth, t));
        this.openedGift.setLayoutParams(params);
        return true;
    }
}
