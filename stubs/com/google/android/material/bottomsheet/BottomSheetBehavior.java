// Stand-in for Material's BottomSheetBehavior: a sheet that slides its view to expanded (3), collapsed (4) or hidden (5).
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;

import unnamed.DragHelper;
import unnamed.SettleTracker;

public class BottomSheetBehavior {
    public DragHelper viewDragHelper;
    public int state = 4;
    public int peekHeight;
    public SettleTracker settleTracker;

    public BottomSheetBehavior(Context context) {
        this.viewDragHelper = new DragHelper(context);
    }

    /** Sets the state. */
    public void setStateInternal(int state) {
        // Only the field changes; Material's version also tells the sheet's callbacks of the new
        // state.
        this.state = state;
    }

    /** Starts sliding the sheet to the state's offset; the state is 2 (settling) until it arrives. */
    public void startSettling(View child, int state, boolean unused) {
        int parentHeight = ((View) child.getParent()).getHeight();
        int top = state == 3 ? parentHeight - child.getHeight() : state == 5 ? parentHeight : parentHeight - this.peekHeight;
        if (this.viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(2);
            if (this.settleTracker == null) {
                this.settleTracker = new SettleTracker(this, child);
            }
            this.settleTracker.settleTo(state);
        } else {
            setStateInternal(state);
        }
    }
}
