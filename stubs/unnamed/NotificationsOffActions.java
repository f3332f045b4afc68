// Stand-in for OneSignal's dialog shown when push notifications are turned off: its
// two answers.
package unnamed;

public interface NotificationsOffActions {
    void openAppSettings();

    void disableNotifications();
}
