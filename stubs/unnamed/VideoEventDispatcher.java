// Stand-in for Google Mobile Ads' video event dispatcher: sends a renderer's
// events to its listener on the listener's handler.
package unnamed;

import android.os.Handler;

public final class VideoEventDispatcher {
    public final Handler handler;
    public final VideoEventListener listener;

    public VideoEventDispatcher(Handler handler, VideoEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
