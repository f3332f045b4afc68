/*
 * Sets one analytics user property on the shared Firebase Analytics instance for the given
 * context.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Records a player property for analytics. */
public final class StoreTracker {
    public static void track(Context context, String key, String value) {
        FirebaseAnalytics.getInstance(context).setUserProperty(key, value);
    }
}
