/*
 * Whatever its kind, running stores the current time as rate_app_prompt_time in the
 * ball_breaker_settings preferences.
 */
package unnamed;

import android.app.Activity;

/** Kind 13: the rate prompt was answered, so it waits a week before it may come back. */
public final class ActivityAction implements Runnable {
    public final int kind;
    public final Activity activity;

    public ActivityAction(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // apply writes in the background, so the time may not be on disk yet when run returns.
        this.activity.getSharedPreferences("ball_breaker_settings", 0).edit().putLong("rate_app_prompt_time", System.currentTimeMillis()).apply();
    }
}
