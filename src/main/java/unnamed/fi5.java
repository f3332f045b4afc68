package unnamed;

/** The ad's settings from its response. */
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
