// Stand-in for AndroidX's ActivityResultRegistry (obfuscated as a): results by request code, handed to the callback registered under its key, or kept until one is.
package androidx.activity.result;

import android.app.Instrumentation;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CallbackEntry;

public class a {
    // Request code to key; key to callback; keys launched and waiting for a result.
    public final HashMap<Integer, String> a = new HashMap<>();
    public final HashMap<String, CallbackEntry> e = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    // Results kept until a callback is registered: parsed, and as (result code, intent).
    public final HashMap<String, Object> f = new HashMap<>();
    public final HashMap<String, Instrumentation.ActivityResult> g = new HashMap<>();

    /** Hands a result to the callback waiting for it, or keeps it; false for an unknown request code. */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = this.a.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackEntry entry = this.e.get(key);
        Instrumentation.ActivityResult result = new Instrumentation.ActivityResult(resultCode, data);
        if (entry != null && entry.callback != null && this.d.remove(key)) {
            entry.callback.onResult(result);
        } else {
            this.f.remove(key);
            this.g.put(key, result);
        }
        return true;
    }
}
