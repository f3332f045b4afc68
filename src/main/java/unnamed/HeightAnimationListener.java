/*
 * Ends a height animation by restoring WRAP_CONTENT on the task's payload view, so later content
 * changes resize it again. It also clears the fragment's selectionAnimator if that still points to
 * this animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** At the end of DeferredTask 2's height animation the panel wraps its content again. */
public final class HeightAnimationListener extends AnimatorListenerAdapter {
    public final DeferredTask task;
    public final ValueAnimator animator;
    public final ViewGroup.LayoutParams params;

    public HeightAnimationListener(DeferredTask task, ValueAnimator animator, ViewGroup.LayoutParams params) {
        this.task = task;
        this.animator = animator;
        this.params = params;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((View) this.task.payload).setLayoutParams(this.params);
        CannonSelectorFragment fragment = (CannonSelectorFragment) this.task.target;
        // A newer animation may already sit in selectionAnimator; the identity check keeps the end
        // of an older one from clearing it.
        if (fragment.selectionAnimator == this.animator) {
            fragment.selectionAnimator = null;
        }
    }
}
