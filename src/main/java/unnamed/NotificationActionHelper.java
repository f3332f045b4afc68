/*
 * Lets a notification action run without device authentication by clearing its
 * authentication-required flag.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationActionHelper {
    public static void disableAuthenticationRequired(final Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }

}
