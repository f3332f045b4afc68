/*
 * Supplies this fragment's dialog: an assigned dialog wins, otherwise a cached or newly built
 * AlertDialog is used, and cancel events go to an optional listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Objects;

/** DialogFragment containing an {@link AlertDialog}. */
public class AlertDialogFragment extends BaseDialogFragment {
  public Dialog dialog;
  public DialogInterface.OnCancelListener cancelListener;
  public AlertDialog alertDialog;

  @Override
  public final Dialog onCreateDialog() {
    Dialog dialog = this.dialog;
    // Only this fallback path clears showsDialog. The AlertDialog built here is stored in
    // alertDialog so later calls reuse it, and getContext must be non-null at this point.
    if (dialog == null) {
      showsDialog = false;
      dialog = alertDialog;
      if (dialog == null) {
        Context context = getContext();
        Objects.requireNonNull(context);
        AlertDialog created = new AlertDialog.Builder(context).create();
        dialog = created;
        alertDialog = created;
      }
    }
    return dialog;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    DialogInterface.OnCancelListener cancelListener = this.cancelListener;
    if (cancelListener != null) {
      cancelListener.onCancel(dialogInterface);
    }
  }
}
