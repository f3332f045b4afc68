/*
 * The animator runs a float from 0 to 1. animationState starts at 0, the hidden state.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * A list's fast-scroll bar. showHideAnimator runs its alpha; animationState is 0 hidden, 1 fading
 * in, 2 shown, 3 fading out (DispatchRunnable 17 hides it).
 */
public final class FastScrollBar {
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    public int animationState;
}
