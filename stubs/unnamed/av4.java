// Stand-in for Google Mobile Ads' listener of an ad's web view (obfuscated av4): q2 runs before the
// overlay opens.
package unnamed;

public interface av4 {
    void q2();
}
