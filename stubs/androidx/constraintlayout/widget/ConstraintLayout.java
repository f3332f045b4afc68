// Stand-in for androidx.constraintlayout's ConstraintLayout: a FrameLayout whose children may be
// tied to the parent's edges (iu.i top, iu.l bottom, iu.t start, iu.v end). A child of size 0 on a
// tied side takes a share R of the width and the height of its ratio G ("w:h").
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.iu;

public class ConstraintLayout extends FrameLayout {
    // The children by id, as its helpers look them up.
    public final SparseArray<View> childrenByIds = new SparseArray<>();

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            iu params = (iu) child.getLayoutParams();
            boolean top = params.i == 0;
            boolean bottom = params.l == 0;
            boolean start = params.t == 0;
            boolean end = params.v == 0;
            if (!top && !bottom && !start && !end) {
                continue;
            }
            params.gravity = (start && end ? Gravity.CENTER_HORIZONTAL : end ? Gravity.END : Gravity.START)
                    | (top && bottom ? Gravity.CENTER_VERTICAL : bottom ? Gravity.BOTTOM : Gravity.TOP);
            if (params.width != 0 && params.height != 0) {
                continue;
            }
            float childWidth = params.width != 0 ? child.getMeasuredWidth() : width * params.R;
            float childHeight = params.height != 0 ? child.getMeasuredHeight() : height;
            if (params.G != null) {
                String[] ratio = params.G.split(":");
                childHeight = childWidth * Float.parseFloat(ratio[1]) / Float.parseFloat(ratio[0]);
                // A box taller than the parent shrinks to fit, keeping its ratio.
                if (top && bottom && childHeight > height) {
                    childWidth = childWidth * height / childHeight;
                    childHeight = height;
                }
            }
            child.measure(MeasureSpec.makeMeasureSpec(Math.round(childWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.round(childHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        this.childrenByIds.put(view.getId(), view);
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        this.childrenByIds.remove(view.getId());
    }

    @Override
    protected iu generateDefaultLayoutParams() {
        return new iu(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public iu generateLayoutParams(AttributeSet attrs) {
        return new iu(getContext(), attrs);
    }

    @Override
    protected iu generateLayoutParams(ViewGroup.LayoutParams params) {
        return new iu(params.width, params.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof iu;
    }
}
