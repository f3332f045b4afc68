// Stand-in for Google Mobile Ads' first-frame event (obfuscated qc3): tells a dispatcher's listener
// that the first frame was rendered.
package unnamed;

import android.view.Surface;

public final class qc3 implements Runnable {
    public final yz1 dispatcher;
    public final Surface surface;
    public final long renderTimeMs;

    public qc3(yz1 dispatcher, Surface surface, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public final void run() {
        this.dispatcher.listener.onRenderedFirstFrame(this.surface, this.renderTimeMs);
    }
}
