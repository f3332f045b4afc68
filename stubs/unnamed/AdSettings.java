// Stand-in for Google Mobile Ads' settings of an ad from its response.
package unnamed;

public final class AdSettings {
    /** The overlay's orientation. */
    public int Q;
    public boolean O;
    public String B;
    public AdTexts s = new AdTexts();
    public boolean usesOverlayInfo;

    public final boolean b() {
        return this.usesOverlayInfo;
    }
}
