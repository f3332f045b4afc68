// Stand-in for Google Mobile Ads' lookup of a loader's ad manager.
package unnamed;

public final class AdManagerLookup {
    public static LoadedAdManager managerOf(AdLoader loader) {
        return loader.manager;
    }
}
