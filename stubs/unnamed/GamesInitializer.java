// Stand-in for the Play Games SDK's initializer: keeps the app context for the clients, once per
// process.
package unnamed;

import android.content.Context;

public final class GamesInitializer {
    public static Context context;

    public static void initialize(Context context) {
        GamesInitializer.context = context;
    }
}
