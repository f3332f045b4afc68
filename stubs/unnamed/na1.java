// Stand-in for OneSignal's notification permission state (obfuscated na1): the app service, the
// user's answer and the subscribers to changes.
package unnamed;

public final class na1 {
    public final AppService r;
    public final PermissionAnswer s = new PermissionAnswer();
    public final EventProducer t = new EventProducer();

    public na1(AppService appService) {
        this.r = appService;
    }
}
