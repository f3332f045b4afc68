/*
 * Gets a ReviewManager for the context once, at construction, and keeps it for ReviewClient to
 * use.
 */
package unnamed;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;

/** The connection to the store's review service. */
public final class ReviewBinder {
    public final ReviewManager manager;

    public ReviewBinder(Context context) {
        this.manager = ReviewManager.getInstance(context);
    }
}
