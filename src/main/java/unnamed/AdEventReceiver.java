/*
 * Receives ad events, clicks, open and close, rewards and destruction notices.
 */
package unnamed;

public interface AdEventReceiver {
    void onEvent(AdEvent event);

    void onClicked();

    void onOpened();

    void onClosed();

    void deliverReward(RewardData reward);

    void onDestroyed();
}
