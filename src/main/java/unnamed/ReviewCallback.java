/*
 * Handles the end of a review flow by recording the current time as the last time the rate prompt
 * was shown.
 */
package unnamed;

import android.app.Activity;

/** The review flow has ended: the prompt waits a week before it may come back. */
public final class ReviewCallback implements ResultHandler {
    public final RatePrompt ratePrompt;
    public final Activity activity;

    public ReviewCallback(RatePrompt ratePrompt, Activity activity) {
        this.ratePrompt = ratePrompt;
        this.activity = activity;
    }

    /**
     * Runs on success and on failure alike, because the result is never read. Mode 0 is a private
     * preferences file, and apply writes to disk asynchronously.
     */
    @Override
    public final void handleResult(PendingResult result) {
        this.activity.getSharedPreferences("ball_breaker_settings", 0).edit().putLong("rate_app_prompt_time", System.currentTimeMillis()).apply();
    }
}
