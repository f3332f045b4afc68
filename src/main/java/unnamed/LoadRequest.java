/*
 * Immutable request bundling a key, its parameters and an Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class LoadRequest {
    public final Object key;
    public final Object params;
    public final Executor executor;

    public LoadRequest(Object key, Object params, Executor executor) {
        this.key = key;
        this.params = params;
        this.executor = executor;
    }
}
