/*
 * An update listener for an integer ValueAnimator: on every frame it writes the animated value
 * into the shared LayoutParams' height and applies them again, which triggers a new layout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Sets a view's height to the animated value on each frame. */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams params;
    public final View view;
    public final int kind;

    public HeightUpdateListener(ViewGroup.LayoutParams params, View view, int kind) {
        this.params = params;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values (ofInt); a Float value throws
        // ClassCastException here.
        this.params.height = (Integer) animator.getAnimatedValue();
        // Setting the params again is needed, because changing the height field alone does not
        // relayout the view.
        this.view.setLayoutParams(this.params);
    }
}
