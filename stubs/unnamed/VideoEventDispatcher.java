// Stand-in for Google Mobile Ads' video event dispatcher: sends a renderer's
// events to its listener on the listener's handler.
package unnamed;

import android.os.Handler;

public final class VideoEventDispatcher {
    public final Handler r;
    public final VideoEventListener listener;

    public VideoEventDispatcher(Handler r, VideoEventListener listener) {
        this.r = r;
        this.listener = listener;
    }
}
