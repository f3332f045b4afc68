// Stand-in for androidx.constraintlayout's ConstraintLayout and its LayoutParams: a FrameLayout
// whose children may be tied to the parent's edges (topToTop, bottomToBottom, startToStart,
// endToEnd). A child of size 0 on a tied side takes a share matchConstraintPercentWidth of the
// width and the height of its dimensionRatio ("w:h").
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Only ties to the parent (id 0) count; a tie to a sibling's id is ignored here,
            // unlike ConstraintLayout, which places the child against that sibling.
            boolean top = params.topToTop == 0;
            boolean bottom = params.bottomToBottom == 0;
            boolean start = params.startToStart == 0;
            boolean end = params.endToEnd == 0;
            if (!top && !bottom && !start && !end) {
                continue;
            }
            params.gravity = (start && end ? Gravity.CENTER_HORIZONTAL : end ? Gravity.END : Gravity.START)
                    | (top && bottom ? Gravity.CENTER_VERTICAL : bottom ? Gravity.BOTTOM : Gravity.TOP);
            if (params.width != 0 && params.height != 0) {
                continue;
            }
            float childWidth = params.width != 0 ? child.getMeasuredWidth() : width * params.matchConstraintPercentWidth;
            float childHeight = params.height != 0 ? child.getMeasuredHeight() : height;
            if (params.dimensionRatio != null) {
                // Only the plain "w:h" form is read; ConstraintLayout also accepts a side prefix
                // such as "H,16:9" or a single number, which make parseFloat throw or the index
                // fail here.
                String[] ratio = params.dimensionRatio.split(":");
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
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params.width, params.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    /** The edges a child is tied to (0 for the parent), its ratio and its share of the width. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int topToTop = -1;
        public int bottomToBottom = -1;
        public int startToStart = -1;
        public int endToEnd = -1;
        public String dimensionRatio;
        public float matchConstraintPercentWidth = 1.0f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
