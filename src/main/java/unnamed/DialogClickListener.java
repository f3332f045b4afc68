/*
 * Sends a click on the view this listener is set on to the pause fragment's onBackPressed. The
 * click therefore ends exactly as the Back key would.
 */
package unnamed;

import android.view.View;

/** A tap outside the pause screen's panel goes on playing, as Back does. */
public final class DialogClickListener implements View.OnClickListener {
    public final PauseDialogFragment owner;
    public final int index;

    public DialogClickListener(PauseDialogFragment owner, View view, View outsideView, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        this.owner.onBackPressed();
    }
}
