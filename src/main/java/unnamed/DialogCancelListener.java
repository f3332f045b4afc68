/*
 * Turns any cancel of the dialog, such as Back, into the holder's close. The dialog is then
 * dismissed and its after-close callback runs.
 */
package unnamed;

import android.content.DialogInterface;

/** Kind 2: Back on the new-skin dialog acts as Cancel. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final DialogHolder holder;

    public DialogCancelListener(int kind, DialogHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.holder.close();
    }
}
