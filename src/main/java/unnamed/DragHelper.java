/*
 * Moves a view toward a target left and top with an OverScroller. smoothSlideViewTo starts a 250
 * ms scroll from the view's current place. The caller then calls continueSettling once per frame
 * until it returns false. smoothSlideViewTo must come first, because continueSettling moves the
 * captured view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

/** Slides a captured view to a position, one animation frame per continueSettling(). */
public final class DragHelper {
    public final OverScroller scroller;
    public View captured;

    public DragHelper(Context context) {
        this.scroller = new OverScroller(context);
    }

    /** False when the view is already there. */
    public boolean smoothSlideViewTo(View child, int left, int top) {
        this.captured = child;
        int dx = left - child.getLeft();
        int dy = top - child.getTop();
        // When there is no distance to cover, any running scroll is stopped and nothing is
        // captured for motion.
        if (dx == 0 && dy == 0) {
            this.scroller.abortAnimation();
            return false;
        }
        this.scroller.startScroll(child.getLeft(), child.getTop(), dx, dy, 250);
        return true;
    }

    /** Moves the view to the scroller's position; true while it is still moving. */
    public boolean continueSettling() {
        boolean moving = this.scroller.computeScrollOffset();
        // The view moves by the difference: a view at left 100 with the scroller at 120 moves 20
        // pixels to the right.
        this.captured.offsetLeftAndRight(this.scroller.getCurrX() - this.captured.getLeft());
        this.captured.offsetTopAndBottom(this.scroller.getCurrY() - this.captured.getTop());
        return moving;
    }
}
