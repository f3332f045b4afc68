/*
 * A kind-tagged profile-sync handler: register only obtains the PlayGamesProfileSync instance for
 * the activity, and the callback reads the activity back from the sync.
 */
package unnamed;

import android.app.Activity;

import cib.org.ballsbreaker.SplashActivity;

/** Kind 11: binds the profile sync to a new activity; kind 16: the splash's profile-sync listener. */
public final class IndexedHandler implements ProfileSyncListener {
    public final int kind;

    public IndexedHandler(int kind) {
        this.kind = kind;
    }

    public final void register(Activity activity) {
        PlayGamesProfileSync.getInstance(activity);
    }

    /** A failed sync on the splash swaps the dots for the retry button. */
    @Override
    public final void onSignInResult(Object account, boolean signedIn) {
        // instanceof is false for null, so a missing activity or a screen other than the splash is
        // left untouched.
        Object activity = PlayGamesProfileSync.instance.activityRef.get();
        // 8 is View.GONE and 0 is View.VISIBLE.
        if (!signedIn && activity instanceof SplashActivity) {
            ((SplashActivity) activity).loadingDots.setVisibility(8);
            ((SplashActivity) activity).profileRetryButton.setVisibility(0);
        }
    }
}
