/*
 * Per-frame step for the pause button, driven by t from 0 to 1: each frame it sets scale and
 * rotation, and mode 1 hides the button at the end. It always returns true.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Mode 0 spins and grows the pause button in, mode 1 spins and shrinks it out. */
public final class PauseAnimStep implements FrameStep {
    public final DashboardActivity activity;
    public final ImageView button;
    public final float x, rotation;
    public final int mode;

    public PauseAnimStep(DashboardActivity activity, ImageView button, float x, float rotation, int mode) {
        this.activity = activity;
        this.button = button;
        this.x = x;
        this.rotation = rotation;
        this.mode = mode;
    }

    @Override
    public final boolean step(float t) {
        // Mode 0 scales from 0 to 1 with t, any other mode from 1 to 0; t 0.25 gives 0.25 or 0.75.
        float scale = this.mode == 0 ? t : 1f - t;
        this.button.setScaleX(scale);
        this.button.setScaleY(scale);
        // Rotation runs from the stored rotation toward 0 when growing in, toward -180 otherwise.
        this.button.setRotation(DashboardActivity.lerp(this.rotation, this.mode == 0 ? 0f : -180f, t));
        if (this.mode == 1 && t >= 1f) {
            this.button.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
