/*
 * Static queries against NotificationManager: whether the app may post to a channel, which of its
 * notifications are showing, and which of those are group summaries. Each call fetches the system
 * service afresh, so nothing is cached between calls.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

/** Reads the notification state of the app from the system. */
public final class NotificationHelper {

    /** Notifications are allowed for the app and, when a channel is named, that channel is not turned off. */
    public static boolean areNotificationsEnabled(Context context, String channelId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app-wide switch is checked first, since a blocked app posts nothing whatever its
        // channels say.
        if (!manager.areNotificationsEnabled()) {
            return false;
        }
        // A null id skips the lookup, and an unknown channel also yields null, so both leave the
        // answer to the app-wide switch. IMPORTANCE_NONE marks a channel the user has blocked.
        NotificationChannel channel = channelId != null ? manager.getNotificationChannel(channelId) : null;
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static StatusBarNotification[] getActiveNotifications(Context context) {
        // Returns only this app's notifications that are currently shown.
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    }

    /** A group summary stands for notifications counted on their own. */
    public static boolean isExcluded(StatusBarNotification notification) {
        // Tests the FLAG_GROUP_SUMMARY bit alone, whatever other flags are set.
        return (notification.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0;
    }
}
