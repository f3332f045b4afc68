package unnamed;

/** The two answers of the dialog shown when push notifications are turned off. */
public interface q5 {
    void openAppSettings();

    void disableNotifications();
}
