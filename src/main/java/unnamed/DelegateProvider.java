/*
 * A ListSource that forwards to a delegate assigned after construction, so get before the
 * assignment throws NullPointerException.
 */
package unnamed;

/** Supplies what its delegate supplies; the delegate is set once, after this exists. */
public final class DelegateProvider implements ListSource {
    public final int kind;
    public ListSource delegate;

    public DelegateProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
