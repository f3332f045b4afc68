/*
 * Sets whether the outside view accepts taps, depending on which index it was built with.
 */
package unnamed;

import android.view.View;

/** While the rewarded video is open (8) a tap outside collects nothing; once it closes (9) it does again. */
public final class ShowCallback implements Runnable {
    public final int index;
    public final LevelCompletedDialogFragment owner;
    public final View outsideView;

    public ShowCallback(int index, LevelCompletedDialogFragment owner, View outsideView, View view) {
        this.index = index;
        this.owner = owner;
        this.outsideView = outsideView;
    }

    @Override
    public final void run() {
        // Enabled only for index 9 when the owner can be dismissed. Index 8, or any other index,
        // disables it.
        this.outsideView.setEnabled(this.index == 9 && this.owner.canDismiss);
    }
}
