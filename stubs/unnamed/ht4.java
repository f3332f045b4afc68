// Stand-in for Google Mobile Ads' lookup of a loader's ad manager (obfuscated ht4).
package unnamed;

public final class ht4 {
    public static ho4 W(lj4 loader) {
        return loader.manager;
    }
}
