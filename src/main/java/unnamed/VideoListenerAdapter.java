/*
 * Forwards video output events to a VideoRenderer. Stream stops go to its listener; a first
 * rendered frame is posted as a timed event and flagged; surface resumes update dropped-buffer
 * counters. Surface-related events act only while the renderer has a surface.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoListenerAdapter implements VideoOutputListener {

    public final VideoRenderer player;
    public VideoListenerAdapter(VideoRenderer player) {
        this.player = player;
    }

    @Override
    public final void onStreamStopped() {
        StreamStopListener videoDecoderOutputBufferRenderer = player.streamStopListener;
        // A null listener means the stop is ignored.
        if (videoDecoderOutputBufferRenderer != null)
            videoDecoderOutputBufferRenderer.onStreamStopped();
    }

    @Override
    public final void onFirstFrameRendered() {
        Surface surface = player.surface;
        if (surface != null) {
            VideoEventDispatcher mediaSourceEventDispatcher = player.eventDispatcher;
            Handler handler = mediaSourceEventDispatcher.handler;
            if (handler != null) {
                // The timestamp is taken before posting, so the event carries the render time, not
                // the time the handler runs it.
                long elapsedRealtime = SystemClock.elapsedRealtime();

                handler.post(new FirstFrameEvent(mediaSourceEventDispatcher, surface, elapsedRealtime));
            }
            // The flag is set whenever a surface exists, even when no handler was available to
            // post the event.
            player.renderedFirstFrame = true;
        }
    }

    @Override
    public final void onSurfaceResumed() {
        // updateDroppedBufferCounters(0, 1) is called only while a surface is attached.
        if (player.surface != null) {
            player.updateDroppedBufferCounters(0, 1);
        }
    }
}
