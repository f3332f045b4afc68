/*
 * A Function in a DeferredLoad chain that holds its owner, source, callback, request and step
 * index.
 */
package unnamed;

import java.util.function.Function;

/** A step of a DeferredLoad: 6 hands the loaded value to the callback. */
public final class LoadStep implements Function {
    public final DeferredLoad owner;
    public final LoaderSource source;
    public final LoadCallback callback;
    public final LoadRequest request;
    public final int index;

    public LoadStep(DeferredLoad owner, LoaderSource source, LoadCallback callback, LoadRequest request, int index) {
        this.owner = owner;
        this.source = source;
        this.callback = callback;
        this.request = request;
        this.index = index;
    }

    @Override
    public final Object apply(Object value) {
        // The result is whatever the callback returns for this step's request and the loaded
        // value; a null value is passed on unchanged.
        return this.callback.onLoaded(this.request, value);
    }
}
