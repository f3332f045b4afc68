/*
 * Mutable holder of an ad's overlay flag, info text and video view, each read back through a
 * getter.
 */
package unnamed;

import android.view.View;

/** A loaded ad: its web view's state and, for a video ad, the video view. */
public final class AdResponse {
    /**
     * False until setOverlayShown(true) is called.
     */
    public boolean overlayShown;
    public String info;
    public View videoView;

    /** Marks the ad as shown in a full-screen overlay. */
    public final void setOverlayShown(boolean shown) {
        this.overlayShown = shown;
    }

    public final String getInfo() {
        return this.info;
    }

    public final View getVideoView() {
        return this.videoView;
    }
}
