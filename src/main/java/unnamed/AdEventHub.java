/*
 * Keeps four receivers, fixed at construction, one for each kind of event, and records which
 * adapter last served an ad.
 */
package unnamed;

/** Where an adapter's events go: one receiver per kind of event. */
public final class AdEventHub {
    public AdEventReceiver clickListener;
    public AdEventReceiver openListener;
    public AdEventReceiver closeListener;
    public AdEventReceiver lifecycleListener;
    /**
     * Null until onDelegateUsed runs; each later call replaces the adapter stored before.
     */
    public ObjectWrapper usedAdapter;

    public AdEventHub(AdEventReceiver clickListener, AdEventReceiver openListener, AdEventReceiver closeListener, AdEventReceiver lifecycleListener) {
        this.clickListener = clickListener;
        this.openListener = openListener;
        this.closeListener = closeListener;
        this.lifecycleListener = lifecycleListener;
    }

    /** Remembers the adapter that served the ad. */
    public final void onDelegateUsed(ObjectWrapper adapter) {
        this.usedAdapter = adapter;
    }
}
