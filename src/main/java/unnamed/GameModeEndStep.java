/*
 * Sets its view to GONE when run, so the view also stops taking layout space; run ignores kind.
 */
package unnamed;

import android.view.View;

/** Hides the view once it has faded out. */
public final class GameModeEndStep implements Runnable {
    public final View view;
    public final int kind;

    public GameModeEndStep(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
    }
}
