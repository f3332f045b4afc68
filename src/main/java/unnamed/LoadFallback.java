/*
 * A Function for a failed load: apply maps any failure to null instead of rethrowing it.
 */
package unnamed;

import java.util.function.Function;

/** A DeferredLoad whose load failed gives no value. */
public final class LoadFallback implements Function {
    public final DeferredLoad owner;
    public final LoaderSource source;

    public LoadFallback(DeferredLoad owner, LoaderSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object apply(Object failure) {
        return null;
    }
}
