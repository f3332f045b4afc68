/*
 * Manages the single overlay that marks the current tutorial step; each highlight removes the
 * previous overlay first, so at most one is attached to the container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The tutorial layer: highlights one view per step; tapping the highlight moves on. */
public final class TutorialView {
    public final ViewGroup container;
    public View rootView;
    public TutorialHolder holder;
    public TutorialOverlay overlay;
    /**
     * -1 means no step has been shown yet.
     */
    public int currentStep = -1;
    public boolean completed;

    public TutorialView(ViewGroup container) {
        this.container = container;
    }

    public final void highlight(View target, int step, int kind) {
        clearHighlight();
        this.currentStep = step;
        TutorialOverlay overlay = new TutorialOverlay(this.container.getContext(), target);
        this.overlay = overlay;
        // -1 for width and height is MATCH_PARENT, so the overlay covers the whole container.
        this.container.addView(overlay, -1, -1);
        // The step captured here is the one passed on when the overlay is tapped, even if
        // currentStep changes later.
        overlay.setOnClickListener(v -> new DeferredTask(this, step, overlay, 7).run());
    }

    public final void clearHighlight() {
        if (this.overlay != null) {
            this.container.removeView(this.overlay);
            this.overlay = null;
        }
    }

    public final void nextStep() {
        this.currentStep++;
    }
}
