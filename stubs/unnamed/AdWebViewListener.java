// Stand-in for Google Mobile Ads' listener of an ad's web view: beforeOverlay runs before the
// overlay opens.
package unnamed;

public interface AdWebViewListener {
    void beforeOverlay();
}
