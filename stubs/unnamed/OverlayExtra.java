// Stand-in for Google Mobile Ads' extra info an overlay may carry.
package unnamed;

public final class OverlayExtra {
}
