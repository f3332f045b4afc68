/*
 * Only passes width and height on to RelativeLayout's layout parameters and adds nothing.
 */
package unnamed;

import android.widget.RelativeLayout;

public final class SquareLayoutParams extends RelativeLayout.LayoutParams {
    public SquareLayoutParams(int width, int height) {
        super(width, height);
    }
}
