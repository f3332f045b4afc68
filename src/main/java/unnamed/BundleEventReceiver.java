/*
 * Declares a single method that takes a Bundle and returns nothing.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventReceiver {
    void checkCrashlyticsLogging(Bundle bundle);
}
