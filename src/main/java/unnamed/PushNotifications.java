/*
 * Hands the context and app id straight to OneSignal.initWithContext; keeps no state of its own.
 */
package unnamed;

import android.content.Context;

import com.onesignal.OneSignal;

/** Push notifications (OneSignal), started once with the app id. */
public final class PushNotifications {
    public static void initialize(Context context, String appId) {
        OneSignal.initWithContext(context, appId);
    }
}
