/*
 * Network callback that refreshes its tracker's cached state each time the network's capabilities
 * change or it is lost.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Kind 0: the default network's callback of a NetworkStateTracker, which reads the state again on each change. */
public final class TrackerCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final NetworkStateTracker tracker;

    public TrackerCallback(int kind, NetworkStateTracker tracker) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        // Recomputes the state from the tracker instead of reading the capabilities argument, so
        // both callbacks store the same kind of reading.
        this.tracker.state = this.tracker.getNetworkState();
    }

    @Override
    public final void onLost(Network network) {
        this.tracker.state = this.tracker.getNetworkState();
    }
}
