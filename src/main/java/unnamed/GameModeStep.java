/*
 * Animates one view per frame from t, choosing the effect by mode.
 */
package unnamed;

import android.view.View;

/** Mode 0 fades and shrinks out, 2 pops in from 0.92, 1 brings alpha from 0.4 to 1. */
public final class GameModeStep implements FrameStep {
    public final DashboardActivity activity;
    public final View view;
    public final int mode;

    public GameModeStep(DashboardActivity activity, View view, int mode) {
        this.activity = activity;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final boolean step(float t) {
        switch (this.mode) {
            case 0:
                // At t = 0.5 alpha is 0.5 and both scales are 0.96.
                this.view.setAlpha(1f - t);
                this.view.setScaleX(1f - 0.08f * t);
                this.view.setScaleY(1f - 0.08f * t);
                break;
            case 2:
                // Alpha is capped at 1, but the scale keeps growing if t goes past 1.
                this.view.setAlpha(Math.min(1f, t));
                this.view.setScaleX(0.92f + 0.08f * t);
                this.view.setScaleY(0.92f + 0.08f * t);
                break;
            // Any mode other than 0 and 2 lands here; at t = 0.5 alpha is 0.7 and the scale is not
            // touched.
            default:
                this.view.setAlpha(0.4f + 0.6f * t);
                break;
        }
        return true;
    }
}
