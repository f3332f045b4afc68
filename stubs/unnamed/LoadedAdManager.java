// Stand-in for Google Mobile Ads' manager of an ad: listenerProvider gives the listener its
// overlay reports to.
package unnamed;

public final class LoadedAdManager {
    public final Provider listenerProvider;

    public LoadedAdManager(Provider listenerProvider) {
        this.listenerProvider = listenerProvider;
    }
}
