// Stand-in for Google Mobile Ads' overlay settings: how an overlay shows its ad.
package unnamed;

public final class OverlaySettings {
    public final boolean muted;
    public final boolean hideStatusBar;
    public final boolean customControls;
    public final float volume;
    public final boolean hardwareBitmap;
    public final boolean immersive;
    public final boolean transparentBackground;

    public OverlaySettings(boolean muted, boolean hideStatusBar, boolean customControls, float volume, boolean hardwareBitmap, boolean immersive, boolean transparentBackground) {
        this.muted = muted;
        this.hideStatusBar = hideStatusBar;
        this.customControls = customControls;
        this.volume = volume;
        this.hardwareBitmap = hardwareBitmap;
        this.immersive = immersive;
        this.transparentBackground = transparentBackground;
    }
}
