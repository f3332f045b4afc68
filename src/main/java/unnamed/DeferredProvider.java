/*
 * A provider whose delegate can be swapped in later. It returns null until a real provider is set.
 */
package unnamed;

/** A provider whose component may come later: TaskRunnable 3 sets it, once, and tells the handler. */
public final class DeferredProvider implements Provider {
    /**
     * A shared provider whose get always returns null.
     */
    public static final Provider EMPTY_PROVIDER = () -> null;
    public Provider delegate = EMPTY_PROVIDER;
    public DeferredHandler handler;

    public DeferredProvider(DeferredHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return this.delegate.get();
    }
}
