/*
 * Hides the soft keyboard through the input method service of the view's context.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardControllerImpl {
    public final View view;

    public KeyboardControllerImpl(View view) {
        this.view = view;
    }

    /**
     * The view's window token names the window to hide the keyboard from, and 0 passes no hide
     * flags.
     */
    public final void hide() {
        ((InputMethodManager) this.view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.view.getWindowToken(), 0);
    }
}
