/*
 * Passes the insets listener straight to the view, with no branching by version.
 */
package unnamed;

import android.view.View;

public final class InsetsCompat {
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
