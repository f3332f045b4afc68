// Stand-in for the Firebase Crashlytics log: keeps log lines, custom keys and non-fatal exceptions
// for the process and logs them.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventLogger {
    public static EventLogger instance;
    public final ArrayList<String> lines = new ArrayList<>();
    public final HashMap<String, String> keys = new HashMap<>();
    public final ArrayList<Throwable> exceptions = new ArrayList<>();

    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public final synchronized void log(String message) {
        this.lines.add(message);
        Log.i("EventLogger", message);
    }

    public final synchronized void setCustomKey(String key, String value) {
        // Keeps every key; Crashlytics caps custom keys at 64 and truncates long values.
        this.keys.put(key, value);
        Log.i("EventLogger", key + "=" + value);
    }

    public final synchronized void recordException(Throwable throwable) {
        this.exceptions.add(throwable);
        Log.w("EventLogger", "Non-fatal exception.", throwable);
    }
}
