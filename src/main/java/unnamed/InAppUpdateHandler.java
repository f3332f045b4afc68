/*
 * Reacts to an in-app update install state by showing a restart dialog on the host's activity once
 * the update has been downloaded. The host's updateDialogShown flag lets repeated DOWNLOADED
 * reports show the dialog only once, and the dialog wires both its restart button and its dismiss
 * listener back to the host.
 */
package unnamed;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import cib.org.ballsbreaker.R;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;

public final class InAppUpdateHandler {
    public final UpdateManager host;

    public InAppUpdateHandler(UpdateManager host) {
        this.host = host;
    }

    /**
     * Acts only on the DOWNLOADED install status; any other status is ignored.
     */
    public final void onUpdateDownloaded(InstallState installState) {

        if (installState.installStatus() == InstallStatus.DOWNLOADED) {

            final UpdateManager host = this.host;
            Activity activity = host.activity;

            // The dialog is skipped while the activity is finishing or destroyed, and in that case
            // the flag stays false, so a later DOWNLOADED report can still show it.
            if (!host.updateDialogShown && !activity.isFinishing() && !activity.isDestroyed()) {
                // The flag is set before the dialog is built, so a second DOWNLOADED callback
                // finds it true and does nothing.
                host.updateDialogShown = true;

                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = (DialogParams) builder.params;

                final var context = params.context;
                params.title = (((((ContextThemeWrapper) context)).getText(R.string.update_ready_title)));
                params.message = (((((ContextThemeWrapper) context)).getText(R.string.update_ready_message)));

                {
                    // The restart button uses UpdateRestartListener with index 1 and the host.
                    final var listener = new UpdateRestartListener(1, host);
                    params.positiveButtonText = ((((ContextThemeWrapper) context)).getText(R.string.restart_button_text));
                    params.positiveButtonListener = listener;
                }

                {
                    // The dismiss listener also receives the host, so closing the dialog is
                    // reported back to the same object that holds the shown flag.
                    final var listener = new UpdateDialogDismissListener(host);
                    params.dismissListener = (listener);
                }

                var alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }
}
