// Stand-in for Google Mobile Ads' shower of a loaded full-screen ad (obfuscated ky4).
package unnamed;

import android.content.Context;

public interface ky4 {
    fi5 getAdRequest();

    void showOverlay(boolean shouldConfigureHardwareBitmap, Context context, av4 webListener);
}
