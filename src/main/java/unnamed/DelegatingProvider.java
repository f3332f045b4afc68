/*
 * Pairs a listener with the executor its calls should run on.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A listener and the executor its calls run on. */
public class DelegatingProvider {
    public final Object listener;
    public final Executor executor;

    public DelegatingProvider(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
