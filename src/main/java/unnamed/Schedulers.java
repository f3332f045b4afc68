/*
 * Offers two shared executors: a cached thread pool, and one that posts each runnable to the main
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Where listeners run: by default on a background thread, else on the main thread. */
public final class Schedulers {
    public static final Executor defaultScheduler = Executors.newCachedThreadPool();
    /**
     * A new Handler is made for each post. Runnables run later on the main thread, never inline.
     */
    public static final Executor mainThreadScheduler = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
