// Stand-in for Google Mobile Ads' ad loader (obfuscated lj4) and the manager of the ad it loaded.
package unnamed;

public final class lj4 {
    public final ho4 manager;

    public lj4(ho4 manager) {
        this.manager = manager;
    }
}
