/*
 * Callbacks for an ad's lifecycle: opening and closing, failure with an error code, clicks,
 * impressions and playback.
 */
package unnamed;

public interface AdEventListener {
    void onOpened();

    void onClosed();

    void onFailed(int errorCode);

    void onClicked();

    void onImpression();

    void onFinished();

    void onLeftApp();

    void onStarted();

    void onPaused();

    void onResumed();

    void onCompleted();
}
