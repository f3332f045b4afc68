/*
 * For kind 0, shifts a platform view vertically so that its top sits at anchorY minus
 * verticalOffset, then redraws it. Other kinds do nothing.
 */
package unnamed;

import cib.org.ballsbreaker.views.PlatformAnchorImageView;

/**
 * Kind 0: moves the foreground platform to its anchor and redraws its light.
 */
public final class ForegroundRunnable implements Runnable {
    public final PlatformAnchorImageView view;
    public final int kind;

    public ForegroundRunnable(PlatformAnchorImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PlatformAnchorImageView view = this.view;
                // The translation is the target minus the layout top: anchorY 500, verticalOffset
                // 40 and top 300 give 160.
                view.setTranslationY(view.anchorY - view.verticalOffset - view.getTop());
                view.invalidate();
                return;
        }
    }
}
