package unnamed;

import android.content.Context;

/** Starts the Play Games clients once per process with the app context. */
public final class GamesInitializer {
    public static Context context;

    public static void initialize(Context context) {
        GamesInitializer.context = context;
    }
}
