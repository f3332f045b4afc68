/*
 * Runs a block either on the main thread or on a new thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs the block on the main thread, or else on a thread of its own. */
    public static void launch(boolean onMainThread, Runnable block) {
        if (onMainThread) {
            // post queues the block on the main looper, so it runs later even when called from the
            // main thread. The other branch starts a fresh thread for every call.
            new Handler(Looper.getMainLooper()).post(block);
        } else {
            new Thread(block).start();
        }
    }
}
