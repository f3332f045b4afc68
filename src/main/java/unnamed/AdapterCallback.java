/*
 * Callback interface for mediation adapter events. Most calls pass the adapter's ObjectWrapper,
 * and one passes an error code with it.
 */
package unnamed;

/** The events a mediation adapter reports, in the order of their transaction codes. */
public interface AdapterCallback {
    void onAdLoaded(ObjectWrapper adapter);

    void onAdOpened(ObjectWrapper adapter);

    void onAdClicked();

    void onAdClosed(ObjectWrapper adapter);

    void onDestroy(ObjectWrapper adapter);

    void clearCallback(ObjectWrapper adapter);

    void onAdFailedToLoad(ObjectWrapper adapter, int errorCode);

    void onAdDelegate();

    void onInitDelegate(ObjectWrapper adapter);

    void removeDelegate(ObjectWrapper adapter);

    void forwardUsedDelegate(ObjectWrapper adapter);

    /**
     * This method and setAdListener register listeners rather than report events.
     */
    void setCallback(MediationCallback callback);

    void setAdListener(ObjectWrapper adapter, RewardData listener);
}
