/*
 * Dismisses the helper's dialog both when run as a Runnable and when used as a cancel listener,
 * since onCancel only calls run. helper.dialog must hold a Dialog, because run casts it.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/** Closes an InfoDialogHelper's dialog. Index 8: its OK button, 5: when it is cancelled. */
public final class DismissAction implements Runnable, DialogInterface.OnCancelListener {
    public final int index;
    public final InfoDialogHelper helper;

    public DismissAction(int index, InfoDialogHelper helper) {
        this.index = index;
        this.helper = helper;
    }

    @Override
    public final void run() {
        ((Dialog) this.helper.dialog).dismiss();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        run();
    }
}
