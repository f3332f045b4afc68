/*
 * A Provider of a set that is built once from pending providers, under the object's lock.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The components of several providers, made on the first get(); a provider added later
 * (TaskRunnable 4) is made at once.
 */
public final class LazySet implements Provider {
    public Set values;
    public Set pendingProviders = new HashSet();

    @Override
    public synchronized Object get() {
        // The first call turns each pending provider into its component and then drops the
        // providers, so later calls skip this block. Equal components collapse into one entry, and
        // with no providers the set is empty.
        if (this.values == null) {
            this.values = new HashSet();
            for (Object provider : this.pendingProviders) {
                this.values.add(((Provider) provider).get());
            }
            this.pendingProviders = null;
        }
        // Callers get a read-only view of the same set, not a copy.
        return Collections.unmodifiableSet(this.values);
    }
}
