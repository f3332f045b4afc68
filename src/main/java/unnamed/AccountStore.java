/*
 * Holds the preferences that PlayGamesAuth returns for the given activity, fetched once when the
 * store is built.
 */
package unnamed;

import android.content.SharedPreferences;

import cib.org.ballsbreaker.MainActivity;

/** The settings file that holds the account (user_id, user_nickname, play_games_logged_out). */
public final class AccountStore {
    public final SharedPreferences preferences;

    public AccountStore(MainActivity activity) {
        this.preferences = PlayGamesAuth.getPreferences(activity);
    }
}
