// Stand-in for Google Mobile Ads' first-frame event: tells a dispatcher's listener
// that the first frame was rendered.
package unnamed;

import android.view.Surface;

public final class FirstFrameEvent implements Runnable {
    public final VideoEventDispatcher dispatcher;
    public final Surface surface;
    public final long renderTimeMs;

    public FirstFrameEvent(VideoEventDispatcher dispatcher, Surface surface, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public final void run() {
        this.dispatcher.listener.onRenderedFirstFrame(this.surface, this.renderTimeMs);
    }
}
