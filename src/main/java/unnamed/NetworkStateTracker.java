/*
 * Tracks network state through the system ConnectivityManager for the ConstraintTracker base
 * class. getNetworkState reads the current state through NetworkStateHelper. startListening and
 * stopListening register and remove the one networkCallback built in the constructor, so both
 * calls act on the same callback instance. If either call throws IllegalArgumentException or
 * SecurityException, the exception is logged under NetworkStateHelper.TAG and not thrown on.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkStateTracker extends ConstraintTracker {
    public final ConnectivityManager connectivityManager;
    public final TrackerCallback networkCallback;

    public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        // "connectivity" is the name of the connectivity system service, so the cast to
        // ConnectivityManager matches it.
        Object systemService = this.appContext.getSystemService("connectivity");
        this.connectivityManager = (ConnectivityManager) systemService;
        this.networkCallback = new TrackerCallback(0, this);
    }

    @Override
    public final Object getNetworkState() {
        return NetworkStateHelper.readState(this.connectivityManager);
    }

    @Override
    public final void startListening() {
        try {
            WorkLog.instance();
            CallbackRegistration.register(this.connectivityManager, this.networkCallback);
        } catch (IllegalArgumentException e) {
            // A failed registration leaves the tracker without change callbacks, but
            // getNetworkState still reads the state on demand.
            WorkLog.instance().error(NetworkStateHelper.TAG, "Received exception while registering network callback", e);
        } catch (SecurityException e) {
            WorkLog.instance().error(NetworkStateHelper.TAG, "Received exception while registering network callback", e);
        }
    }

    @Override
    public final void stopListening() {
        try {
            WorkLog.instance();
            CallbackRemoval.unregister(this.connectivityManager, this.networkCallback);
        } catch (IllegalArgumentException e) {
            // Unregistering a callback that was never registered, for example after a failed
            // start, lands here and is only logged.
            WorkLog.instance().error(NetworkStateHelper.TAG, "Received exception while unregistering network callback", e);
        } catch (SecurityException e) {
            WorkLog.instance().error(NetworkStateHelper.TAG, "Received exception while unregistering network callback", e);
        }
    }
}
