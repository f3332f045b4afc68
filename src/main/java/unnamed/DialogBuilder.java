/*
 * Builds an AlertDialog from the stored DialogParams: title, message, one positive button and a
 * dismiss listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/** Builds an AlertDialog from the DialogParams in params. */
public final class DialogBuilder {
    public final Object params;

    public DialogBuilder(Activity activity) {
        this.params = new DialogParams(activity);
    }

    public final AlertDialog create() {
        // params is declared as Object but always holds the DialogParams made in the constructor.
        DialogParams params = (DialogParams) this.params;
        AlertDialog dialog = new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .create();
        // The dismiss listener is set on the dialog after create; a null listener leaves none set.
        dialog.setOnDismissListener(params.dismissListener);
        return dialog;
    }
}
