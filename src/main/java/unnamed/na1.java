package unnamed;

/** Push permission state: the app service, the user's answer and the subscribers to changes. */
public final class na1 {
    public final AppService r;
    public final PermissionAnswer s = new PermissionAnswer();
    public final EventProducer t = new EventProducer();

    public na1(AppService appService) {
        this.r = appService;
    }
}
