// Stand-in for androidx.constraintlayout's ConstraintLayout.LayoutParams (obfuscated iu). i, l, t
// and v tie the top, bottom, start and end to the parent when 0; G is the "w:h" ratio and R the
// share of the parent's width.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class iu extends FrameLayout.LayoutParams {
    public int i = -1;
    public int l = -1;
    public int t = -1;
    public int v = -1;
    public String G;
    public float R = 1.0f;

    public iu(int width, int height) {
        super(width, height);
    }

    public iu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
