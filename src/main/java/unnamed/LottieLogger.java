/*
 * Each warning is logged every time it is raised, but the set keeps each distinct message only
 * once.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

/** Keeps the warnings raised while an animation is parsed, and logs each. */
public final class LottieLogger {
    public final HashSet warnings = new HashSet();

    public final void warning(String message) {
        Log.w("Lottie", message);
        this.warnings.add(message);
    }
}
