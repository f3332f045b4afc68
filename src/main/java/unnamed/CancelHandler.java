/*
 * Android calls onCancel when the dialog is cancelled rather than closed by a button, and this
 * runs the stored action with no checks of its own.
 */
package unnamed;

import android.content.DialogInterface;

/** Back on the rate dialog counts as "Later". */
public final class CancelHandler implements DialogInterface.OnCancelListener {
    public final RateDialog rateDialog;
    public final ActivityAction action;

    public CancelHandler(RateDialog rateDialog, ActivityAction action) {
        this.rateDialog = rateDialog;
        this.action = action;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.action.run();
    }
}
