// Stand-in for Google Mobile Ads' manager of an ad: F gives the listener its
// overlay reports to.
package unnamed;

public final class LoadedAdManager {
    public final Provider F;

    public LoadedAdManager(Provider F) {
        this.F = F;
    }
}
