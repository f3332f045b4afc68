/*
 * Reads the active network's capabilities from a ConnectivityManager; getActiveNetwork needs API
 * 23 and the network-state permission.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkStateHelper {
    public static final String TAG = "NetworkStateTracker";

    /** The capabilities of the active network, or null while there is none. */
    public static Object readState(ConnectivityManager connectivityManager) {
        return connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
    }
}
