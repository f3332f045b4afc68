/*
 * Immutable bundle of the container, the view and its AnimationInfo, which the end of an exit
 * transition needs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Ends a fragment view's exit transition: DispatchRunnable 12. */
public final class TransitionEndAction {
    public final ViewGroup container;
    public final View view;
    public final AnimationInfo animationInfo;

    public TransitionEndAction(ViewGroup container, View view, AnimationInfo animationInfo) {
        this.container = container;
        this.view = view;
        this.animationInfo = animationInfo;
    }
}
