package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The settings that hold the Play Games login state (play_games_logged_out, user_id). */
public final class PlayGamesAuth {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ball_breaker_settings", 0);
    }
}
