/*
 * Two unrelated uses share one class, chosen by the constructor. The Context form fills the
 * analytics pair and sets a release_version user property. The Activity form keeps the activity
 * for the daily bonus dialog and the wake lock. Only the Activity form can show the dialog or
 * manage the lock, since both read activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.widget.TextView;

import cib.org.ballsbreaker.R;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * (Context): the analytics pair, primary Firebase Analytics and secondary the event log.
 * (Activity, 4): the daily bonus dialog.
 */
public final class TaggedDispatcher {
    public Object primary, secondary, callbackHolder;
    public Activity activity;
    public int kind;
    public PowerManager.WakeLock wakeLock;

    public TaggedDispatcher(Context context) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.setUserProperty("release_version", "1.5.5");
        this.primary = analytics;
        this.secondary = EventLogger.getInstance();
    }

    public TaggedDispatcher(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The bonus grows by 100 coins a day over a 7-day cycle; collecting it marks today as claimed. */
    public final void showDailyBonusDialog(boolean fromDashboard) {
        // The activity must be a DashboardActivity, or this cast throws.
        final DashboardActivity activity = (DashboardActivity) this.activity;
        final PlayerProgress progress = activity.gameHelper;
        final int day = progress.getDailyBonusLastDay();
        // Example: last day 9 gives 9 % 7 = 2, so 300 coins. Days 0 to 6 give 100 to 700 coins,
        // and then the cycle repeats.
        final int reward = (day % 7 + 1) * 100;
        final GameDialog dialog = new GameDialog(activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_daily_bonus_layout);
        // Not cancelable, so only the collect button closes it.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.countTxt)).setText(Clock.formatNumber(reward));
        new ButtonBinder(dialog.findViewById(R.id.collectBtn), true).bind(() -> {
            SharedPreferences prefs = progress.getUserPreferences(progress.context);
            // Without preferences the claim isn't saved, but the dialog still closes and the coins
            // are still awarded.
            if (prefs != null) {
                prefs.edit().putInt("daily_bonus_last_time", Clock.getDayIndex()).putInt("daily_bonus_last_day", day + 1).apply();
            }
            dialog.dismiss();
            activity.animatedEarnCoins(1, reward);
            // callbackHolder is optional and runs after the coin award has started.
            if (this.callbackHolder != null) {
                ((Runnable) this.callbackHolder).run();
            }
        });
        dialog.show();
    }

    /** Media wake lock: held while the lock is enabled and the player must stay awake. */
    public final void updateWakeLock(boolean enabled, boolean stayAwake) {
        // The lock is created only on the first enable; if it was never enabled, later calls
        // return early.
        if (enabled && this.wakeLock == null) {
            PowerManager powerManager = (PowerManager) this.activity.getSystemService(Context.POWER_SERVICE);
            this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BallBreaker:WakeLock");
            // Not reference counted, so one release undoes any number of acquires.
            this.wakeLock.setReferenceCounted(false);
        }
        if (this.wakeLock == null) {
            return;
        }
        if (enabled && stayAwake) {
            // Acquire sets no timeout, so the lock stays held until a later call releases it.
            this.wakeLock.acquire();
        } else {
            this.wakeLock.release();
        }
    }
}
