/*
 * Requests the POST_NOTIFICATIONS permission and routes the answer to callbacks kept in static
 * fields. show must run before handlePermissionResult, because it stores the callbacks that the
 * result handler invokes. The activity has to forward its permission result here.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

/** The notification permission prompt, asked once. */
public final class NotificationPermissionPrompt {
    public static final int REQUEST_CODE = 7001;
    public static SimpleCallback onGranted;
    public static SimpleCallback onDenied;

    /** Notifications need the player's permission from API 33 on, until it is granted. */
    public static boolean canRequestPermission(Activity activity) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so this is true only when the
        // runtime permission exists and is not yet held.
        return Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0;
    }

    public static void show(Activity activity, SimpleCallback onGranted, SimpleCallback onDenied) {
        // Mode 0 is MODE_PRIVATE. The flag is written before the system dialog appears, so it is
        // recorded even if no answer ever arrives.
        activity.getSharedPreferences("ball_breaker_settings", 0).edit().putBoolean("notification_permission_prompt_requested", true).apply();
        // These fields are static, so a second show replaces the first call's callbacks.
        NotificationPermissionPrompt.onGranted = onGranted;
        NotificationPermissionPrompt.onDenied = onDenied;
        activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, REQUEST_CODE);
    }

    /** Takes the answer to the prompt; other requests are left to the activity. */
    public static boolean handlePermissionResult(int[] grantResults, int requestCode) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        // An empty result array counts as denied, as does any non-zero result code.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            onGranted.run();
        } else {
            onDenied.run();
        }
        return true;
    }
}
