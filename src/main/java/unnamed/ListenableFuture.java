/*
 * A Future that also accepts a listener together with the Executor to run it on.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future whose completion can be listened to. */
public interface ListenableFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
