/*
 * Holds the context, texts and listeners that a dialog is built from. Every field except the
 * context stays null until a caller sets it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogParams {
    public final Context context;
    public CharSequence title, message, positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public DialogInterface.OnDismissListener dismissListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
