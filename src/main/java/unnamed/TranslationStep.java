/*
 * FrameStep that places a view along one axis by interpolating between start and target at
 * progress t.
 */
package unnamed;

import android.view.View;

/** Moves a view from start to target: axis 1 is X, 0 is Y. */
public final class TranslationStep implements FrameStep {
    public final DashboardActivity activity;
    public final View view;
    public final float start, target;
    public final int axis;

    public TranslationStep(DashboardActivity activity, View view, float start, float target, int axis) {
        this.activity = activity;
        this.view = view;
        this.start = start;
        this.target = target;
        this.axis = axis;
    }

    @Override
    public final boolean step(float t) {
        float value = DashboardActivity.lerp(this.start, this.target, t);
        // Any axis value other than 1 moves the view along Y.
        if (this.axis == 1) {
            this.view.setTranslationX(value);
        } else {
            this.view.setTranslationY(value);
        }
        // The result is always true; TimedFrameStep ignores its inner step's result and decides
        // when the motion ends.
        return true;
    }
}
