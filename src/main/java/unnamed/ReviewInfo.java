/*
 * Wraps a review token in a fixed field that launchReviewFlow passes back to the manager.
 */
package unnamed;

/** The store's permission to show one review. */
public final class ReviewInfo {
    public final String token;

    public ReviewInfo(String token) {
        this.token = token;
    }
}
