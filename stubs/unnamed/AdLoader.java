// Stand-in for Google Mobile Ads' ad loader and the manager of the ad it loaded.
package unnamed;

public final class AdLoader {
    public final LoadedAdManager manager;

    public AdLoader(LoadedAdManager manager) {
        this.manager = manager;
    }
}
