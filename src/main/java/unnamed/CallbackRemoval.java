/*
 * Unregisters a network callback from ConnectivityManager so it receives no further network
 * events.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class CallbackRemoval {
    public static void unregister(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback callback) {
        connectivityManager.unregisterNetworkCallback(callback);
    }
}
