// Stand-in for OneSignal's return from the settings page (obfuscated sa1): answers once with the
// notification state found there.
package unnamed;

import com.onesignal.core.internal.application.impl.ApplicationService;

public final class sa1 implements Runnable {
    public final na1 state;

    public sa1(na1 state) {
        this.state = state;
    }

    @Override
    public final void run() {
        ApplicationService appService = (ApplicationService) this.state.r;
        appService.handlers.remove(this);
        this.state.s.setAllowed(NotificationHelper.areNotificationsEnabled(appService.appContext, null));
    }
}
