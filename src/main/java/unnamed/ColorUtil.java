/*
 * Splits a resolved ARGB colour into its red, green and blue channels.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

public final class ColorUtil {
    /**
     * The red, green and blue of a colour for a view's drawable. The resolved colour is used;
     * the resource id only names where it came from.
     */
    public static int[] toRgb(View view, int colorRes, int color) {
        // Each channel is 0 to 255 and alpha is dropped, so 0xFF336699 gives {51, 102, 153}.
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }
}
