/*
 * Wraps another FrameStep: each call turns elapsed seconds into a progress fraction, eases it
 * through the interpolator and forwards it, returning false once finished.
 */
package unnamed;

import android.view.animation.BaseInterpolator;

/** Drives a step from 0 to 1 over the duration through the interpolator, then runs onComplete. */
public final class TimedFrameStep implements FrameStep {
    public final float seconds;
    public final BaseInterpolator interpolator;
    public final FrameStep step;
    public final Runnable onComplete;

    public TimedFrameStep(float seconds, BaseInterpolator interpolator, FrameStep step, Runnable onComplete) {
        this.seconds = seconds;
        this.interpolator = interpolator;
        this.step = step;
        this.onComplete = onComplete;
    }

    @Override
    public final boolean step(float elapsed) {
        // A zero or negative duration jumps straight to 1; otherwise 0.5 s of a 2 s duration gives
        // t = 0.25, and any time past the duration is capped at 1.
        float t = this.seconds <= 0f ? 1f : Math.min(1f, elapsed / this.seconds);
        this.step.step(this.interpolator.getInterpolation(t));
        if (t < 1f) {
            return true;
        }
        if (this.onComplete != null) {
            this.onComplete.run();
        }
        return false;
    }
}
