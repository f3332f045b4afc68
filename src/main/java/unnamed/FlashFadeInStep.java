package unnamed;

import android.widget.ImageView;

/** Fades the flash in, then runs afterVisible once. */
public final class FlashFadeInStep implements FrameStep {
    public final int kind;
    public final ImageView view;
    public final boolean[] running;
    public final Runnable afterVisible;

    public FlashFadeInStep(int kind, ImageView view, boolean[] running, Runnable afterVisible) {
        this.kind = kind;
        this.view = view;
        this.running = running;
        this.afterVisible = afterVisible;
    }

    @Override
    public final boolean step(float t) {
        this.view.setAlpha(t);
        if (t >= 1f && !this.running[0]) {
            this.running[0] = true;
            if (this.afterVisible != null) {
                this.afterVisible.run();
            }
        }
        return true;
    }
}
