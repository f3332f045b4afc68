// Stand-in for OneSignal's notification permission state: the app service, the
// user's answer and the subscribers to changes.
package unnamed;

public final class NotificationPermissionState {
    public final AppService appService;
    public final PermissionAnswer answer = new PermissionAnswer();
    public final EventProducer subscribers = new EventProducer();

    public NotificationPermissionState(AppService appService) {
        this.appService = appService;
    }
}
