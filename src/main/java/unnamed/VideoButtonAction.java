/*
 * A Runnable that, when run with kind 5, casts target to DialogController and calls its show; any
 * other kind does nothing.
 */
package unnamed;

import android.view.View;

/** Kind 5: the video button shows the rewarded ad of its DialogController. */
public final class VideoButtonAction implements Runnable {
    public final View view;
    public final int kind;
    public final Object target;

    public VideoButtonAction(View view, int kind, Object target) {
        this.view = view;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cast to DialogController is made only in the kind 5 branch, so other kinds never
        // touch target.
        switch (this.kind) {
            case 5:
                ((DialogController) this.target).show();
                return;
        }
    }
}
