// Stand-in for Google Mobile Ads' listener of an ad's web view: q2 runs before the
// overlay opens.
package unnamed;

public interface AdWebViewListener {
    void q2();
}
