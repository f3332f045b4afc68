/*
 * Wraps one rewarded ad at a time. The constructor starts a load, onAdLoaded keeps the ad and
 * fires onLoaded, and show hands the kept ad to the activity. The ad's own events go through fire
 * to the Runnables in Callbacks, and fire drops them once release has run. Callers set those
 * Runnables on callbacks() before the events arrive; a Runnable left null is skipped.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;

/** The rewarded-video controller: loads one ad at a time, shows it and reports through callbacks(). */
public final class DialogController implements RewardedAd.Callback {
    public static final class Callbacks {
        public Runnable onLoaded, onLoadFailed, onOpened, onShowFailed, onRewarded, onClosed;
    }

    public final Activity activity;
    public final Callbacks callbacks = new Callbacks();
    public RewardedAd ad;
    public boolean loading, released;

    public DialogController(Activity activity) {
        this.activity = activity;
        load();
    }

    public final Callbacks callbacks() {
        return this.callbacks;
    }

    public final void load() {
        // These guards allow one load in flight at a time, skip loading while an ad is waiting,
        // and stop all loading after release.
        if (this.ad != null || this.loading || this.released) {
            return;
        }
        this.loading = true;
        RewardedAd.load(this.activity, this);
    }

    /** Returns false (and reports onShowFailed) when no ad is loaded or the activity is going away. */
    public final boolean show() {
        RewardedAd loaded = this.ad;
        if (loaded == null || this.released || this.activity.isFinishing()) {
            fire(this.callbacks.onShowFailed);
            return false;
        }
        // The field is cleared before showing, so a second show reports onShowFailed instead of
        // reusing the ad, and load may fetch a fresh one.
        this.ad = null;
        loaded.show(this.activity, this);
        return true;
    }

    public final void release() {
        this.released = true;
        this.ad = null;
    }

    public final void fire(Runnable callback) {
        if (callback != null && !this.released) {
            callback.run();
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        this.loading = false;
        // A load that finishes after release is dropped, so a released controller never holds an
        // ad again.
        if (!this.released) {
            this.ad = ad;
            fire(this.callbacks.onLoaded);
        }
    }

    @Override
    public final void onAdOpened() {
        fire(this.callbacks.onOpened);
    }

    @Override
    public final void onUserEarnedReward() {
        fire(this.callbacks.onRewarded);
    }

    @Override
    public final void onAdClosed() {
        fire(this.callbacks.onClosed);
    }
}
