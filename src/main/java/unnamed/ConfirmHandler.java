/*
 * A Runnable behind the "Rate" choice. It runs the wrapped action, saves that the app was rated,
 * closes the dialog, then opens the app's Play Store page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

/** Kind 5: "Rate" marks the app as rated and opens its store page. */
public final class ConfirmHandler implements Runnable {
    public final RateDialog rateDialog;
    public final ActivityAction action;
    public final int kind;
    public final boolean flag;

    public ConfirmHandler(RateDialog rateDialog, ActivityAction action, int kind, boolean flag) {
        this.rateDialog = rateDialog;
        this.action = action;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The action runs first, so its work happens before this one's.
        this.action.run();
        // Saving rate_app in ball_breaker_settings before leaving the activity keeps the flag even
        // if the app is not returned to.
        this.action.activity.getSharedPreferences("ball_breaker_settings", 0).edit().putBoolean("rate_app", true).apply();
        this.rateDialog.dialog.dismiss();
        // The URL is built from the running package name, so it always points at this app's own
        // listing.
        this.action.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.action.activity.getPackageName())));
    }
}
