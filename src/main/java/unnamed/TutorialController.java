/*
 * Completes the tutorial on a DashboardActivity.
 */
package unnamed;

import android.app.Activity;

/** Ends the tutorial: records it as done and returns the dashboard to its normal state. */
public final class TutorialController {
    public final Activity activity;

    public TutorialController(Activity activity) {
        this.activity = activity;
    }

    public final void complete() {
        // Stores 3 under last_tutorial in ball_breaker_settings; apply writes the value
        // asynchronously.
        this.activity.getSharedPreferences("ball_breaker_settings", 0).edit().putInt("last_tutorial", 3).apply();
        // The activity must be a DashboardActivity, or this cast throws.
        DashboardActivity dashboard = (DashboardActivity) this.activity;
        // The overlay is removed before rootView is dropped and the earnings flow finishes, so no
        // dimmed layer stays over the dashboard.
        dashboard.tutorial.clearHighlight();
        dashboard.tutorial.rootView = null;
        DashboardActivity.finishEarningsFlow(dashboard);
    }
}
