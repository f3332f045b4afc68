/*
 * The opening counterpart of ChestCloseStep. Each frame it reads the gift button's position as the
 * start and the fixed target pair as the end, so target must hold x, then y.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Moves the opened chest from the gift button to the target square, growing it to endSide. */
public final class ChestOpenStep implements FrameStep {
    public final DashboardActivity activity;
    public final ImageView openedGift;
    public final View giftButton;
    public final int[] target;
    public final int startWidth, endSide;

    public ChestOpenStep(DashboardActivity activity, ImageView openedGift, View giftButton, int[] target, int startWidth, int endSide) {
        this.activity = activity;
        this.openedGift = openedGift;
        this.giftButton = giftButton;
        this.target = target;
        this.startWidth = startWidth;
        this.endSide = endSide;
    }

    @Override
    public final boolean step(float t) {
        this.openedGift.setTranslationX(DashboardActivity.lerp(this.giftButton.getX(), this.target[0], t));
        this.openedGift.setTranslationY(DashboardActivity.lerp(this.giftButton.getY(), this.target[1], t));
        ViewGroup.LayoutParams params = this.openedGift.getLayoutParams();
        // Setting the layout params each frame makes the chest lay out again at the new size, and
        // rounding keeps both sides equal whole pixels.
        params.width = params.height = Math.round(DashboardActivity.lerp(this.startWidth, this.endSide, t));
        this.openedGift.setLayoutParams(params);
        // It never reports an end itself; returning true on every frame leaves stopping to the
        // caller.
        return true;
    }
}
