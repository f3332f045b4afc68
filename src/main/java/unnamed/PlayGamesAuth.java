/*
 * Static helpers over the app's settings file: getPreferences opens it, and storeSignedInPlayer
 * writes the signed-in account's id and name into it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The settings that hold the Play Games login state (play_games_logged_out, user_id, user_nickname). */
public final class PlayGamesAuth {
    public static SharedPreferences getPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        return context.getSharedPreferences("ball_breaker_settings", 0);
    }

    /** A successful sign-in keeps the player's id, which names the progress file, and display name. */
    public static void storeSignedInPlayer(Context context) {
        GameAccount account = ((SignInService) GameServices.signInClient().client).accountSource.get();
        getPreferences(context).edit().putString("user_id", account.id).putString("user_nickname", account.name).apply();
    }
}
