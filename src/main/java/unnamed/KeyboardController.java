/*
 * Wraps a KeyboardControllerImpl created for the given view at construction.
 */
package unnamed;

import android.view.View;

/** The soft keyboard of a window, for the legacy system-bar controller. */
public final class KeyboardController {
    public final KeyboardControllerImpl impl;

    public KeyboardController(View view) {
        this.impl = new KeyboardControllerImpl(view);
    }
}
