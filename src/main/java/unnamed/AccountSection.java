/*
 * Keeps the account controls of a settings screen in step with the login state, which it remembers
 * in loggedIn, and builds an AccountStore for the given activity when constructed.
 * updateAccountView swaps which login button shows, relabels the logout button, and shows the
 * stored nickname only while logged in.
 */
package unnamed;

import android.content.SharedPreferences;

import cib.org.ballsbreaker.MainActivity;
import cib.org.ballsbreaker.R;
import cib.org.ballsbreaker.utils.TextViewCustom;

public final class AccountSection {
    public final MainActivity activity;
    public AccountRequest pendingRequest;
    public boolean initialized;
    public SoundPlayer soundPlayer;
    public boolean loggedIn;
    public final AccountStore accountStore;

    public AccountSection(MainActivity activity) {
        this.activity = activity;
        this.accountStore = new AccountStore(activity);
    }

    public final void updateAccountView(TextViewCustom btnLogout, TextViewCustom txtUserNickname, TextViewCustom btnLogin, TextViewCustom btnLogin_2, boolean isLoggedIn) {
        this.loggedIn = isLoggedIn;
        // The values 8 and 0 are View.GONE and View.VISIBLE, so exactly one of the two login
        // buttons is visible at any time.
        btnLogin.setVisibility(isLoggedIn ? 8 : 0);
        btnLogin_2.setVisibility(isLoggedIn ? 0 : 8);
        if (!isLoggedIn) {
            btnLogout.setText(R.string.settings_login);
            txtUserNickname.setVisibility(8);
            return;
        }
        btnLogout.setText(R.string.settings_account);
        SharedPreferences prefs = this.activity.getSharedPreferences("ball_breaker_settings", 0);
        String userNickname = prefs != null ? prefs.getString("user_nickname", null) : null;
        txtUserNickname.setText(userNickname);
        txtUserNickname.setVisibility(0);
    }
}
