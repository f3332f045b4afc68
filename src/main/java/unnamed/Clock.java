/*
 * Static helpers with no state. Each reads the clock, time zone, system display metrics or an
 * activity's window when it is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.util.Locale;
import java.util.TimeZone;

/** Time, day index, pixel and number-format helpers. */
public final class Clock {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Days since the epoch in the device's time zone, so the index changes at local midnight. */
    public static int getDayIndex() {
        long now = currentTimeMillis();
        // The zone offset at now includes daylight saving. At 23:00 UTC in a zone two hours ahead,
        // the local time is 01:00, so the index is already the next day.
        return (int) ((now + TimeZone.getDefault().getOffset(now)) / 86400000L);
    }

    public static int toPixels(float dp) {
        // Uses the system display density, not the activity's resources; 10 dp at density 2.75
        // gives 27.5, which rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String formatNumber(int value) {
        // Locale.US fixes comma grouping, so 1234567 prints as 1,234,567 on any device.
        return String.format(Locale.US, "%,d", value);
    }

    /** The part of a game area's height above the ground strip the cannon stands on. */
    public static int getUsableHeight(Context context, int height) {
        // A height of 2000 gives 1700.
        return Math.round(height * 0.85f);
    }

    /** Hides the status and navigation bars; a swipe shows them for a moment only. */
    public static void applyFullscreen(Activity activity) {
        Window window = activity.getWindow();
        // The third argument is 1 from SDK 30 up and 0 below.
        SystemBarsController controller = new SystemBarsController(window, new KeyboardController(window.getDecorView()), Build.VERSION.SDK_INT >= 30 ? 1 : 0);
        controller.hideSystemBars();
        controller.setTransientBarsBehavior();
    }

    /** Keeps a screen's content clear of the system bars. */
    public static void applyInsets(Activity activity, View view) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Insets are null before the view is attached, so nothing changes then. When applied, the
        // padding replaces any earlier padding.
        if (view != null && insets != null) {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
    }

    /** Darkens a button while it is pressed. */
    public static void applyPressEffect(View view) {
        // The color drawable is shown only in the pressed state, and this replaces any foreground
        // the view already had.
        StateListDrawable pressed = new StateListDrawable();
        pressed.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0x33000000));
        view.setForeground(pressed);
    }
}
