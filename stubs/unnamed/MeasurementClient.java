// Stand-in for Firebase Analytics' measurement client, the event side of FirebaseAnalytics: keeps
// each logged event for the process and logs it.
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public final class MeasurementClient {
    public final ArrayList<String> events = new ArrayList<>();
    public final ArrayList<Bundle> params = new ArrayList<>();

    public final synchronized void logEvent(Bundle bundle, String origin, String name, boolean fromApp) {
        this.events.add(name);
        this.params.add(bundle);
        Log.i("FirebaseAnalytics", "event " + name + " " + bundle);
    }
}
