/*
 * Forwards logged events to the FirebaseAnalytics instance it was given.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Hands events of the Firebase libraries to analytics. */
public class AnalyticsConnectorImpl implements AnalyticsConnector {
    public final FirebaseAnalytics analytics;

    public AnalyticsConnectorImpl(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void logEvent(String origin, String name, Bundle params) {
        // Puts the arguments in the measurement call's order, params first, and always passes
        // false as the last flag.
        this.analytics.measurement.logEvent(params, origin, name, false);
    }
}
