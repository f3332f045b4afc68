/*
 * Static helpers that fade a background view in or out over 300 ms.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** Fades the in-game screens' dim background; it extends CustomAdPanel, the custom ad in their ad card. */
public final class AdManager extends CustomAdPanel {
    public AdManager(Activity activity) {
        super(activity);
    }

    public static void showBackground(BaseFragment fragment, View view, View background) {
        // Resets the view to fully transparent first, so the fade-in always starts from zero even
        // if an earlier fade left it partly visible.
        background.setAlpha(0f);
        background.animate().alpha(1f).setDuration(300L);
    }

    public static void hideBackground(View background) {
        background.animate().alpha(0f).setDuration(300L);
    }
}
