package unnamed;

import android.view.View;

public final class InsetsRequester {
    /**
     * Asks the view to have the window insets dispatched to it again.
     */
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
