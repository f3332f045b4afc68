// Stand-in for RecyclerView's StaggeredGridLayoutManager: only its check for gaps between the spans' first items.
package androidx.recyclerview.widget;

import android.view.View;

public class StaggeredGridLayoutManager {
    public final View recyclerView;
    // The top of each span's first item.
    public final int[] spanStarts;

    public StaggeredGridLayoutManager(View recyclerView, int spanCount) {
        this.recyclerView = recyclerView;
        this.spanStarts = new int[spanCount];
    }

    /** When the spans no longer start level, asks for a layout that closes the gap. */
    public boolean checkForGaps() {
        for (int i = 1; i < this.spanStarts.length; i++) {
            if (this.spanStarts[i] != this.spanStarts[0]) {
                this.recyclerView.requestLayout();
                return true;
            }
        }
        return false;
    }
}
