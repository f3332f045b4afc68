package unnamed;

import android.content.Context;

/** Shows a loaded full-screen ad. */
public interface ky4 {
    fi5 getAdRequest();

    void showOverlay(boolean shouldConfigureHardwareBitmap, Context context, av4 webListener);
}
