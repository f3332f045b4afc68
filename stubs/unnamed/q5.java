// Stand-in for OneSignal's dialog shown when push notifications are turned off (obfuscated q5): its
// two answers.
package unnamed;

public interface q5 {
    void openAppSettings();

    void disableNotifications();
}
