/*
 * Sets all four bounds of a view in one platform call.
 */
package unnamed;

import android.view.View;

public abstract class ViewLayoutHelper {
    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
