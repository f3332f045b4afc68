// Stand-in for Google Mobile Ads' video renderer: its hook, output surface, event
// dispatcher and frame counts.
package unnamed;

import android.view.Surface;

public final class VideoRenderer {
    public StreamStopListener streamStopListener;
    public Surface surface;
    public VideoEventDispatcher eventDispatcher;
    public boolean renderedFirstFrame;
    public int droppedFrames;

    public VideoRenderer(VideoEventDispatcher dispatcher) {
        this.eventDispatcher = dispatcher;
    }

    /** Counts frames dropped before and after decoding. */
    public final void updateDroppedBufferCounters(int droppedInput, int droppedOutput) {
        this.droppedFrames += droppedInput + droppedOutput;
    }
}
