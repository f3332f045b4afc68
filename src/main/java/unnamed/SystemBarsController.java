/*
 * Controls status and navigation bar visibility and appearance for a window through one of two
 * paths picked by mode. A mode of 1 fetches the platform WindowInsetsController from the window,
 * while any other mode stores the given KeyboardController, and mode 0 drives the bars through
 * window flags and the decor view's system UI visibility flags. Flag edits go through
 * addSystemUiFlags and clearSystemUiFlags, which OR bits into, or AND-NOT bits out of, the decor
 * view's current flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public class SystemBarsController extends WindowInsetsControllerBase {

    /**
     * Holds a WindowInsetsController in mode 1 and the passed KeyboardController otherwise; each
     * method casts it according to mode.
     */
    public final Object controller;
    public final Window window;
    /**
     * Picks the branch in every method: 0 is the flag-based path, and every other value takes the
     * default branch.
     */
    public int mode;

    public SystemBarsController(Window window, KeyboardController controller, int mode) {
        super(0);
        this.mode = mode;

        switch (mode) {
            default -> {
                this.window = window;
                this.controller = controller;
            }
            case 1 -> {
                WindowInsetsController windowInsetsController = window.getInsetsController();
                this.mode = 1;
                this.controller = windowInsetsController;
                this.window = window;
            }
        }
    }

    @Override
    public final void hideSystemBars() {
        switch (mode) {
            case 0 -> {
                var controller = (KeyboardController) this.controller;

                // Tests each single bit from 1 up to 512 against the mask 0x207; bit 1 adds the
                // fullscreen flag and bit 2 the hide-navigation flag.
                for (int types = 1; types <= 512; types <<= 1) {
                    if ((types & 0x207) != 0) {
                        if (types == (1 << 0)) {
                            addSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        } else if (types == (1 << 1)) {
                            addSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        } else if (types == (1 << 3)) {
                            ((KeyboardControllerImpl) controller.impl).hide();
                        }
                    }
                }
            }
            // Passes the same type mask, 519 being 0x207, straight to the platform controller.
            default -> ((WindowInsetsController) controller).hide(519);
        }
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean appearing) {
        switch (mode) {
            case 0 -> {
                if (appearing) {
                    // Turning the light status bar on also clears translucency and adds the
                    // system bar background flag. Turning it off clears only the visibility
                    // flag.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            default -> {
                if (appearing) {
                    // In the default branch the light status flag is written to the decor view
                    // when a window is present, and the insets controller is updated either way.
                    if (window != null) {
                        addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    InsetsControllerCalls.setLightStatusBars((WindowInsetsController) controller);
                } else {
                    if (window != null) {
                        clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    InsetsControllerCalls.clearLightStatusBars((WindowInsetsController) controller);
                }
            }
        }
    }

    @Override
    public final void setAppearanceLightNavigationBars(boolean appearing) {
        switch (mode) {
            case 0 -> {
                if (appearing) {
                    // Mirrors the status bar case: enabling clears translucent navigation and
                    // turns on bar background drawing before adding the light flag, while
                    // disabling only clears the light flag.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                } else {
                    clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
            }
            default -> {
                if (appearing) {
                    if (window != null) {
                        addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    }
                    InsetsControllerCalls.setLightNavigationBars((WindowInsetsController) controller);
                } else {
                    if (window != null) {
                        clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    }
                    InsetsControllerCalls.clearLightNavigationBars((WindowInsetsController) controller);
                }
            }
        }
    }

    @Override
    public void setTransientBarsBehavior() {
        switch (mode) {
            case 0 -> {
                // Tags the decor view with value 2 under the fixed key used here, then swaps the
                // plain immersive flag for immersive sticky, so bars shown by a swipe hide again
                // on their own.
                window.getDecorView().setTag(356039078, 2);
                clearSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE);
                addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            default -> {
                // In the default branch the flag path runs whenever window is non-null; the insets
                // controller call runs only when window is null.
                if (window != null) {
                    window.getDecorView().setTag(356039078, 2);
                    clearSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE);
                    addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                } else {
                    InsetsControllerCalls.setShowBarsBySwipe((WindowInsetsController) controller);
                }
            }
        }
    }

    /**
     * ORs the given bits into the decor view's current system UI visibility; both branches do the
     * same thing, so the result does not depend on mode.
     */
    public final void addSystemUiFlags(int visibilityFlags) {
        switch (mode) {
            case 0 -> {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | visibilityFlags);
            }
            default -> {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | visibilityFlags);
            }
        }
    }

    /**
     * Clears only the given bits and keeps the rest; for example, current 0x1006 with argument
     * 0x1000 gives 0x0006.
     */
    public final void clearSystemUiFlags(int visibilityFlags) {
        switch (mode) {
            case 0 -> {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~visibilityFlags);
            }
            default -> {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~visibilityFlags);
            }
        }
    }
}
