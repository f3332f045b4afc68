// Stand-in for AndroidX's ActivityResultRegistry: results by request code, handed to the callback registered under its key, or kept until one is.
package androidx.activity.result;

import android.app.Instrumentation;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CallbackEntry;

public class ActivityResultRegistry {
    // Request code to key; key to callback; keys launched and waiting for a result.
    public final HashMap<Integer, String> requestCodeToKey = new HashMap<>();
    public final HashMap<String, CallbackEntry> keyToCallback = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    // Results kept until a callback is registered: parsed, and as (result code, intent).
    public final HashMap<String, Object> parsedPendingResults = new HashMap<>();
    public final HashMap<String, Instrumentation.ActivityResult> pendingResults = new HashMap<>();

    /** Hands a result to the callback waiting for it, or keeps it; false for an unknown request code. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = this.requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackEntry entry = this.keyToCallback.get(key);
        Instrumentation.ActivityResult result = new Instrumentation.ActivityResult(resultCode, data);
        if (entry != null && entry.callback != null && this.launchedKeys.remove(key)) {
            // The callback gets the raw result code and intent, unlike AndroidX, which first
            // parses them through the launcher's contract.
            entry.callback.onResult(result);
        } else {
            this.parsedPendingResults.remove(key);
            this.pendingResults.put(key, result);
        }
        return true;
    }
}
