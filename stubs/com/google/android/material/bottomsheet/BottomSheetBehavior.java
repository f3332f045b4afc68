// Stand-in for Material's BottomSheetBehavior: a sheet that slides its view to expanded (3), collapsed (4) or hidden (5).
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;

import unnamed.DragHelper;
import unnamed.SettleTracker;

public class BottomSheetBehavior {
    public DragHelper Q;
    public int P = 4;
    public int peekHeight;
    public SettleTracker settleTracker;

    public BottomSheetBehavior(Context context) {
        this.Q = new DragHelper(context);
    }

    /** Sets the state. */
    public void F(int state) {
        this.P = state;
    }

    /** Starts sliding the sheet to the state's offset; the state is 2 (settling) until it arrives. */
    public void H(View child, int state, boolean unused) {
        int parentHeight = ((View) child.getParent()).getHeight();
        int top = state == 3 ? parentHeight - child.getHeight() : state == 5 ? parentHeight : parentHeight - this.peekHeight;
        if (this.Q.smoothSlideViewTo(child, child.getLeft(), top)) {
            F(2);
            if (this.settleTracker == null) {
                this.settleTracker = new SettleTracker(this, child);
            }
            this.settleTracker.settleTo(state);
        } else {
            F(state);
        }
    }
}
