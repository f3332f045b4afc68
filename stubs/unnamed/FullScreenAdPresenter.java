// Stand-in for Google Mobile Ads' presenter of a loaded full-screen ad.
package unnamed;

import android.content.Context;

public interface FullScreenAdPresenter {
    AdSettings getAdRequest();

    void showOverlay(boolean shouldConfigureHardwareBitmap, Context context, AdWebViewListener webListener);
}
