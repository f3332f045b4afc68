package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

/** The event side of the analytics stand-in: keeps each logged event on the device. */
public final class MeasurementClient {
    public final ArrayList<String> events = new ArrayList<>();
    public final ArrayList<Bundle> params = new ArrayList<>();

    public final synchronized void e(Bundle bundle, String origin, String name, boolean fromApp) {
        this.events.add(name);
        this.params.add(bundle);
        Log.i("FirebaseAnalytics", "event " + name + " " + bundle);
    }
}
