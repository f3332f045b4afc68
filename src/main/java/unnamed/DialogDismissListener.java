/*
 * Releases the DialogController held in target when the dialog is dismissed, so its later ad
 * callbacks no longer fire. Any other target type makes the cast throw.
 */
package unnamed;

import android.content.DialogInterface;

/** Kind 1: releases the dialog's video ad when the dialog closes. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ((DialogController) this.target).release();
    }
}
