/*
 * A Runnable that puts a view back into its usable state, enabled and fully opaque. This undoes
 * the dimmed, disabled look that ViewStateAction gives the same button.
 */
package unnamed;

import android.view.View;

/** The video ad has loaded: the video button can be used. */
public final class VideoLoadedListener implements Runnable {
    public final View view;

    public VideoLoadedListener(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setEnabled(true);
        this.view.setAlpha(1f);
    }
}
