// Stand-in for Google Mobile Ads' settings of an ad from its response (obfuscated fi5).
package unnamed;

public final class fi5 {
    /** The overlay's orientation. */
    public int Q;
    public boolean O;
    public String B;
    public ji5 s = new ji5();
    public boolean usesOverlayInfo;

    public final boolean b() {
        return this.usesOverlayInfo;
    }
}
