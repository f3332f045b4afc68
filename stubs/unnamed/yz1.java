// Stand-in for Google Mobile Ads' video event dispatcher (obfuscated yz1): sends a renderer's
// events to its listener on the listener's handler.
package unnamed;

import android.os.Handler;

public final class yz1 {
    public final Handler r;
    public final VideoEventListener listener;

    public yz1(Handler r, VideoEventListener listener) {
        this.r = r;
        this.listener = listener;
    }
}
