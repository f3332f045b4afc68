/*
 * Immutable holder whose context is typed Object, so callers must cast it.
 */
package unnamed;

/** A transport: the context (a Transaction) its events are sent under. */
public final class TransportHolder {
    public final Object context;

    public TransportHolder(Object context) {
        this.context = context;
    }
}
