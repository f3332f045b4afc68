/*
 * Maps each Ball to its RenderedBall and offers a static release that detaches a ball's view and
 * its shadow.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.HashMap;

/**
 * The views that show the world's balls, one a ball.
 */
public final class BallRenderer {
    public final HashMap<Ball, RenderedBall> views = new HashMap<>();

    // Takes the ball's view and its shadow off the screen.
    public static void release(BallView view) {
        // Each removal first checks that the parent is a ViewGroup, so a missing shadow or an
        // already detached view is skipped without error.
        if (view.shadowView != null && view.shadowView.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.shadowView.getParent()).removeView(view.shadowView);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
