/*
 * Dismiss hook that calls release on its UpdateManager, which unregisters the download listener.
 */
package unnamed;

import android.content.DialogInterface;

/** The restart dialog was closed: the host stops listening, as the dialog is shown once. */
public final class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {
    public final UpdateManager host;

    public UpdateDialogDismissListener(UpdateManager host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs however the dialog is dismissed.
        this.host.release();
    }
}
