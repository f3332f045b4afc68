// Stand-in for Firebase Installations: an id made and kept in shared preferences, and an auth token
// that only the installations server gives out, so asking for one fails here.
package unnamed;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public final class Installations {
    public final SharedPreferences prefs;

    public Installations(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public TaskRequest fetchId() {
        String id = this.prefs.getString("installation_id", null);
        if (id == null) {
            // A random UUID, unlike the shorter ids Firebase Installations issues.
            id = UUID.randomUUID().toString();
            this.prefs.edit().putString("installation_id", id).apply();
        }
        return Tasks.forResult(id);
    }

    public TaskRequest fetchToken() {
        return Tasks.forException(new IOException("No installations server to issue an auth token."));
    }
}
