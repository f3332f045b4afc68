/*
 * Five callbacks with no result; only onAdImpression carries data, a ResponseMetadata.
 */
package unnamed;

public interface FullScreenContentListener {
    void onAdDismissed();

    void onAdImpression(ResponseMetadata metadata);

    void onAdShown();

    void onAdClicked();

    void onAdReported();
}
