// Stand-in for Play In-App Review: hands out a review token and completes a review at once,
// without a screen; it counts the reviews launched.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

public final class ReviewManager {
    public static ReviewManager instance;
    public int requests, launches;

    public static synchronized ReviewManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReviewManager();
        }
        return instance;
    }

    public final String requestReviewToken() {
        this.requests++;
        return "review-" + this.requests;
    }

    /**
     * Shows nothing and ignores the token; Play shows a review card.
     */
    public final void launchReview(Activity activity, String token) {
        this.launches++;
    }
}
