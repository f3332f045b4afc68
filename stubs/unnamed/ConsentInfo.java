// Stand-in for UMP's consent information: whether the player's consent lets ads be requested, kept
// in shared preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInfo {
    public final SharedPreferences prefs;

    public ConsentInfo(Context context) {
        this.prefs = context.getSharedPreferences("consent_info", 0);
    }

    public final boolean canRequestAds() {
        // False until allowAds runs; UMP also allows ads where consent isn't required.
        return this.prefs.getBoolean("can_request_ads", false);
    }

    public final void allowAds() {
        this.prefs.edit().putBoolean("can_request_ads", true).apply();
    }
}
