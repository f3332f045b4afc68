/*
 * An immutable holder for one value fixed at construction.
 */
package unnamed;

/** Holds one value made ahead and hands it out. */
public final class LazyValue {
    public final Object value;

    public LazyValue(Object value) {
        this.value = value;
    }
}
