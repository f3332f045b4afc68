// Stand-in for Google Mobile Ads' settings of an ad from its response.
package unnamed;

public final class AdSettings {
    /** The overlay's orientation. */
    public int orientation;
    public boolean immersive;
    public String requestText;
    public AdTexts texts = new AdTexts();
    public boolean usesOverlayInfo;

    public final boolean usesOverlayInfo() {
        return this.usesOverlayInfo;
    }
}
