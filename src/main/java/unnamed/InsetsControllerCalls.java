/*
 * Static wrappers, each making one call on a platform WindowInsetsController to switch light
 * status-bar or navigation-bar appearance or to set swipe behaviour.
 */
package unnamed;

import android.view.WindowInsetsController;

/** Calls on the platform WindowInsetsController (API 30+). */
public final class InsetsControllerCalls {
    public static void setLightStatusBars(WindowInsetsController controller) {
        // setSystemBarsAppearance(appearance, mask) changes only the bits in the mask, so passing
        // the flag as both values sets it and other appearance bits stay as they were.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        // An appearance of 0 under this mask clears only the light status-bar bit.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        // An appearance of 0 under this mask clears only the light navigation-bar bit.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void setShowBarsBySwipe(WindowInsetsController controller) {
        // Bars hidden under this behaviour show briefly on a swipe and then hide again.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
