/*
 * Stateless singleton that wraps the platform OnBackInvokedDispatcher calls and turns a
 * BackActionListener into an OnBackInvokedCallback.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/** The system back callback on API 33. */
public final class BackInvokedCompat {
    public static final BackInvokedCompat INSTANCE = new BackInvokedCompat();

    public final OnBackInvokedCallback createCallback(BackActionListener onBack) {
        // Each call makes a new callback object, so unregister must receive the same instance that
        // register received.
        return onBack::run;
    }

    public final void register(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    public final void unregister(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
