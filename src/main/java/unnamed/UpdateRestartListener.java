/*
 * Dialog button listener that completes the update; neither which nor kind is read, so any button
 * routed here installs.
 */
package unnamed;

import android.content.DialogInterface;

/** Kind 1: the restart button installs the downloaded update. */
public final class UpdateRestartListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final UpdateManager host;

    public UpdateRestartListener(int kind, UpdateManager host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.appUpdateManager.completeUpdate();
    }
}
