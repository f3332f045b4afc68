/*
 * Wraps the ReviewManager calls in TaskRequests. Each manager call runs on the calling thread, and
 * its task is already complete when returned.
 */
package unnamed;

import android.app.Activity;

/** Asks the store for a review and launches it, each as a task. */
public final class ReviewClient {
    public final ReviewBinder binder;

    public ReviewClient(ReviewBinder binder) {
        this.binder = binder;
    }

    /**
     * The token is fetched before the task is created, so the task returned always holds a
     * ReviewInfo.
     */
    public final TaskRequest requestReviewFlow() {
        TaskRequest task = new TaskRequest();
        task.setResult(new ReviewInfo(this.binder.manager.requestReviewToken()));
        return task;
    }

    public final TaskRequest launchReviewFlow(Activity activity, ReviewInfo info) {
        // The launch runs before the task is completed with null, so callers see completion only
        // after launchReview returns.
        this.binder.manager.launchReview(activity, info.token);
        TaskRequest task = new TaskRequest();
        task.setResult(null);
        return task;
    }
}
