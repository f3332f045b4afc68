/*
 * A callback for the first video frame drawn onto a given Surface, with its render time.
 */
package unnamed;

import android.view.Surface;

public interface VideoEventListener {
    void onRenderedFirstFrame(Surface surface, long renderTimeMs);
}
