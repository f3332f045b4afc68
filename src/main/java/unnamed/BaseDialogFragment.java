/*
 * Lets a screen be shown as a dialog. show attaches the manager and asks onCreateDialog for the
 * dialog; when showsDialog is set, it keeps the dialog, listens for cancel and shows it.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/** A screen that shows a dialog; DispatchRunnable 13 tells dismissListener that the dialog went away. */
public class BaseDialogFragment extends BaseFragment implements DialogInterface.OnCancelListener {
    public Dialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
    // Turned off by a screen that shows no dialog of its own.
    public boolean showsDialog = true;

    public Dialog onCreateDialog() {
        return new Dialog(requireContext());
    }

    /** Shows the dialog that onCreateDialog makes over the manager's activity. */
    public void show(FragmentStackManager manager) {
        // Set first, because onCreateDialog's requireContext reads the activity through this
        // manager and would throw without it.
        this.mFragmentManager = manager;
        Dialog created = onCreateDialog();
        if (this.showsDialog) {
            this.dialog = created;
            created.setOnCancelListener(this);
            created.show();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
