/*
 * Dispatches a splash button click by the kind fixed at construction. Each case calls straight
 * into the activity and returns.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cib.org.ballsbreaker.SplashActivity;

/** Splash buttons: 0 retries the profile sync, 1 opens the game's Google Play page, 2 exits. */
public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public SplashClickListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.startProfileSync();
                return;
            case 1:
                // The page is built from the app's own package name, so it follows the installed
                // package; an ACTION_VIEW intent lets the system choose the app that opens it.
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
                return;
            // Kind 2 and any other unlisted kind both end here.
            default:
                this.activity.finish();
                return;
        }
    }
}
