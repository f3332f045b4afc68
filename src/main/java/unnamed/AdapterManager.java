/*
 * Holds one Executor, fixed when the manager is constructed.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AdapterManager {
    public final Executor executor;

    public AdapterManager(Executor executor) {
        this.executor = executor;
    }
}
