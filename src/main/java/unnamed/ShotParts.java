/*
 * Holds the parent group, three ImageViews (a cannon and two wheels), and each one's starting x
 * and y. All are fixed at construction, so later code can move the views and still know where each
 * began.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The copies of a broken cannon's parts in its parent, with the positions they started from.
 */
public final class ShotParts {
    public final ViewGroup parent;
    public final ImageView cannon;
    public final ImageView wheel1;
    public final ImageView wheel2;
    public final float cannonX;
    public final float cannonY;
    public final float wheel1X;
    public final float wheel1Y;
    public final float wheel2X;
    public final float wheel2Y;

    /**
     * Coordinates come in x, y pairs for the cannon, then wheel1, then wheel2. All are floats, so
     * pairs placed in the wrong order still compile.
     */
    public ShotParts(ViewGroup parent, ImageView cannon, ImageView wheel1, ImageView wheel2, float cannonX, float cannonY, float wheel1X, float wheel1Y, float wheel2X, float wheel2Y) {
        this.parent = parent;
        this.cannon = cannon;
        this.wheel1 = wheel1;
        this.wheel2 = wheel2;
        this.cannonX = cannonX;
        this.cannonY = cannonY;
        this.wheel1X = wheel1X;
        this.wheel1Y = wheel1Y;
        this.wheel2X = wheel2X;
        this.wheel2Y = wheel2Y;
    }
}
