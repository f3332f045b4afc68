// Stand-in for Google Mobile Ads' video settings of an ad (obfuscated c94): muted (unset until
// known), the custom-controls option and the volume.
package unnamed;

public final class c94 {
    public Boolean muted;
    public boolean b;
    public float c;

    public final synchronized boolean a(boolean fallback) {
        return this.muted == null ? fallback : this.muted;
    }
}
