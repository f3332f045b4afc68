package unnamed;

/** Back from the settings page: answers once with the notification state found there. */
public final class sa1 implements Runnable {
    public final na1 state;

    public sa1(na1 state) {
        this.state = state;
    }

    @Override
    public final void run() {
        com.onesignal.core.internal.application.impl.a appService = (com.onesignal.core.internal.application.impl.a) this.state.r;
        appService.handlers.remove(this);
        this.state.s.a(NotificationHelper.areNotificationsEnabled(appService.u, null));
    }
}
