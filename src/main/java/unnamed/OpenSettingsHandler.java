/*
 * Handles the two choices offered when notifications are off. One opens this app's details page in
 * system settings; the other records the refusal and notifies subscribers.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.core.internal.application.impl.ApplicationService;

public final class OpenSettingsHandler implements NotificationsOffActions {

    public final NotificationPermissionState permissionState;
    public final Activity activity;

    public OpenSettingsHandler(NotificationPermissionState notificationsState, Activity activityContext) {
        permissionState = notificationsState;
        activity = activityContext;
    }

    @Override
    public final void openAppSettings() {
        ((ApplicationService) permissionState.appService).addHandler(new SettingsReturnCheck(permissionState));
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: scheme makes the Android settings intent open this app's own details page.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    @Override
    public final void disableNotifications() {
        // Calls answer.setAllowed(false), then subscribers.fire with the no-op action.
        permissionState.answer.setAllowed(false);
        permissionState.subscribers.fire(NoOpAction.INSTANCE);
    }
}
