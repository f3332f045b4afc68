/*
 * A Runnable that disables its view and draws it at half opacity. This is the reverse of
 * VideoLoadedListener, which enables the view again at full opacity.
 */
package unnamed;

import android.view.View;

/** Kind 7: no video ad could be loaded, so the video button is dimmed and disabled. */
public final class ViewStateAction implements Runnable {
    public final int kind;
    public final View view;

    public ViewStateAction(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setEnabled(false);
        this.view.setAlpha(0.5f);
    }
}
