package unnamed;

import android.os.Handler;

/** Sends a video renderer's events to its listener on the listener's handler. */
public final class yz1 {
    public final Handler r;
    public final VideoEventListener listener;

    public yz1(Handler r, VideoEventListener listener) {
        this.r = r;
        this.listener = listener;
    }
}
