/*
 * Owns one listener registered with the AppUpdateManager: the constructor registers it and starts
 * a flexible update when one is available, and release unregisters it.
 */
package unnamed;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;

/** Starts a flexible in-app update when the store has one and asks to restart once it is downloaded. */
public final class UpdateManager {
    public final Activity activity;
    public final AppUpdateManager appUpdateManager = AppUpdateManager.getInstance();
    public final AppUpdateManager.Listener listener;
    public boolean updateDialogShown;

    public UpdateManager(Activity activity) {
        this.activity = activity;
        InAppUpdateHandler handler = new InAppUpdateHandler(this);
        // The method reference is stored once so that release unregisters exactly the instance
        // that was registered.
        this.listener = handler::onUpdateDownloaded;
        this.appUpdateManager.registerListener(this.listener);
        // Registering first means a download that finishes quickly is still heard.
        if (this.appUpdateManager.updateAvailable) {
            this.appUpdateManager.startFlexibleUpdate();
        }
    }

    public final void release() {
        this.appUpdateManager.unregisterListener(this.listener);
    }
}
