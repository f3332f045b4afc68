package unnamed;

import android.content.Context;

public abstract class SharedPreferencesUtils {

    /**
     * Deletes the named shared preferences file and returns whether that succeeded.
     *
     * @param context the context used to reach the file
     * @param name    a shared preference file name
     */
    public static final boolean deleteSharedPreferences(Context context, String name) {
        // Context.deleteSharedPreferences exists only from API level 24 on, so callers need that
        // minimum.
        return context.deleteSharedPreferences(name);
    }

}
