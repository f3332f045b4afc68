// Stand-in for OneSignal's return from the settings page: answers once with the
// notification state found there.
package unnamed;

import com.onesignal.core.internal.application.impl.ApplicationService;

public final class SettingsReturnCheck implements Runnable {
    public final NotificationPermissionState state;

    public SettingsReturnCheck(NotificationPermissionState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        ApplicationService appService = (ApplicationService) this.state.appService;
        appService.handlers.remove(this);
        this.state.answer.setAllowed(NotificationHelper.areNotificationsEnabled(appService.appContext, null));
    }
}
