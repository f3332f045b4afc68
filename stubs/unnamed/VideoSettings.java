// Stand-in for Google Mobile Ads' video settings of an ad: muted (unset until
// known), the custom-controls option and the volume.
package unnamed;

public final class VideoSettings {
    public Boolean muted;
    public boolean customControls;
    public float volume;

    public final synchronized boolean isMuted(boolean fallback) {
        return this.muted == null ? fallback : this.muted;
    }
}
