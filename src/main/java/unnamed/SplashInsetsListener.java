/*
 * Replaces only the top padding with the system window's top inset and keeps the other three
 * paddings. Each call sets the padding from scratch, so repeated inset passes don't add up. The
 * insets are returned unconsumed, so child views still receive them.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import cib.org.ballsbreaker.SplashActivity;

/** Kind 14: keeps the splash artwork below the status bar and the display cutout. */
public final class SplashInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final SplashActivity activity;

    public SplashInsetsListener(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }
}
