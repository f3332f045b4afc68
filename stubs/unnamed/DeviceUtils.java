// Stand-in for Google Mobile Ads' device utilities: whether a context is an
// activity that hides the status bar.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public final class DeviceUtils {
    /** Whether the context is an activity that hides the status bar. */
    public static boolean hidesStatusBar(Context context) {
        return context instanceof Activity && (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
