/*
 * Wires a view once through bind. The click listener runs the action, and an optional touch
 * listener animates the press.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Runs an action when a button is clicked; with pressEffect the button shrinks while held. */
public final class ButtonBinder implements View.OnTouchListener {
    public final View view;
    public final boolean pressEffect;

    public ButtonBinder(View view, boolean pressEffect) {
        this.view = view;
        this.pressEffect = pressEffect;
    }

    public final void bind(Runnable action) {
        this.view.setOnClickListener(v -> action.run());
        if (this.pressEffect) {
            this.view.setOnTouchListener(this);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Down shrinks the view to 90%, up and cancel return it to full size over 100 ms, and
        // moves leave the scale alone.
        float scale = action == MotionEvent.ACTION_DOWN ? 0.9f : 1f;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.animate().scaleX(scale).scaleY(scale).setDuration(100L);
        }
        // Returning false lets the view still handle the touch, so its click fires.
        return false;
    }
}
