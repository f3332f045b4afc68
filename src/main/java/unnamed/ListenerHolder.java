/*
 * Pairs a fixed int kind with a listener that can be set after construction.
 */
package unnamed;

/** Holds the listener that a helper reports its result to. */
public final class ListenerHolder {
    public final int kind;
    public Object listener;

    public ListenerHolder(int kind) {
        this.kind = kind;
    }
}
