/*
 * Frame step that computes a looping pulse from the elapsed time: each whole unit of elapsed
 * repeats one cycle, scaling the view up to 8% larger and lifting it by up to 5% of its height. It
 * always returns true.
 */
package unnamed;

import android.view.View;
import android.view.animation.BaseInterpolator;

/** Endless pulse: once a second the view swells and bobs up, then settles back. */
public final class PulseStep implements FrameStep {
    public final DashboardActivity activity;
    public final View view;
    public final BaseInterpolator linear, accelerate, anticipate, decelerate;

    public PulseStep(DashboardActivity activity, View view, BaseInterpolator linear, BaseInterpolator accelerate, BaseInterpolator anticipate, BaseInterpolator decelerate) {
        this.activity = activity;
        this.view = view;
        this.linear = linear;
        this.accelerate = accelerate;
        this.anticipate = anticipate;
        this.decelerate = decelerate;
    }

    @Override
    public final boolean step(float elapsed) {
        float phase = this.linear.getInterpolation(elapsed % 1f);
        // amount rises from 0 to 1 through decelerate in the first half of the phase and falls
        // back through accelerate in the second; phase 0.25 reads decelerate at 0.5.
        float amount = phase < 0.5f ? this.decelerate.getInterpolation(phase * 2f) : 1f - this.accelerate.getInterpolation(phase * 2f - 1f);
        this.view.setScaleX(1f + 0.08f * amount);
        this.view.setScaleY(1f + 0.08f * amount);
        this.view.setTranslationY(-this.view.getHeight() * 0.05f * amount);
        return true;
    }
}
