/*
 * Holds a drop-down list, the same object typed as a ListView, a ramp scroller and the flags that
 * track animation.
 */
package unnamed;

import android.widget.ListView;

/**
 * Scrolls a drop-down list while a drag rests near its edge: DispatchRunnable 5 is the animation
 * step, re-posted on every frame while animating.
 */
public final class AutoScroller {
    public final DropDownList target;
    public final ListView listView;
    public final RampScroller scroller = new RampScroller();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(DropDownList target) {
        this.target = target;
        // The same list is stored twice, typed as DropDownList and as ListView.
        this.listView = target;
    }

    /** True while the list can still move the way the scroller is going. */
    public boolean shouldAnimate() {
        // The sign of the target velocity gives the direction: -3.5 gives -1, which checks for
        // room to scroll up. Zero velocity never animates.
        int direction = (int) Math.signum(this.scroller.targetVelocity);
        return direction != 0 && this.listView.canScrollList(direction);
    }
}
