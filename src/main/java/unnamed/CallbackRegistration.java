/*
 * Registers a callback with ConnectivityManager to follow the device's default network as it
 * changes.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class CallbackRegistration {
    public static void register(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback callback) {
        connectivityManager.registerDefaultNetworkCallback(callback);
    }
}
