/*
 * start posts the first frame callback. Each doFrame measures time from the first frame it sees
 * and posts itself again only while the step returns true.
 */
package unnamed;

import android.view.Choreographer;

/** Calls a FrameStep with the seconds since start on every display frame until it ends or stop() is called. */
public final class FrameLoop implements Choreographer.FrameCallback {
    public FrameStep step;
    public long startNanos = -1;
    public boolean stopped;

    public final void start(FrameStep step) {
        this.step = step;
        Choreographer.getInstance().postFrameCallback(this);
    }

    public final void stop() {
        this.stopped = true;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        if (this.stopped) {
            return;
        }
        // -1 marks that no frame has arrived yet, so the first frame passes 0 seconds to the step.
        if (this.startNanos < 0) {
            this.startNanos = frameTimeNanos;
        }
        // The nanosecond difference becomes seconds: 1.5e9 ns gives 1.5. A false result ends the
        // loop without a stop call.
        if (this.step.step((frameTimeNanos - this.startNanos) / 1e9f)) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
