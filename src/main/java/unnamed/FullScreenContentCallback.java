/*
 * Three notifications; only the impression one carries an AdError.
 */
package unnamed;

/** What the app hears of a full-screen ad. */
public interface FullScreenContentCallback {
    void notifyDismissed();

    void notifyImpression(AdError error);

    void notifyShown();
}
