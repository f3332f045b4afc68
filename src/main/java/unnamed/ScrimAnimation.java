/*
 * Animates a scrim's alpha over 300 ms, forward or in reverse.
 */
package unnamed;

import android.view.View;

/** Fades the dialog's scrim in. */
public final class ScrimAnimation implements Runnable {
    public final DialogState state;
    public final View scrim;
    public final int kind;
    public final boolean reverse;

    public ScrimAnimation(DialogState state, View scrim, int kind, boolean reverse) {
        this.state = state;
        this.scrim = scrim;
        this.kind = kind;
        this.reverse = reverse;
    }

    @Override
    public final void run() {
        // The start alpha is set before animating, so the fade always covers the full range: 0 to
        // 1, or 1 to 0 when reverse is set.
        this.scrim.setAlpha(this.reverse ? 1f : 0f);
        this.scrim.animate().alpha(this.reverse ? 0f : 1f).setDuration(300L);
    }
}
