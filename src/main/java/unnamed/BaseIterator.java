/*
 * Adds a fixed kind number to a ReadOnlyIterator, set once at construction.
 */
package unnamed;

/** A ReadOnlyIterator of the merged iterators, by kind. */
public abstract class BaseIterator extends ReadOnlyIterator {
    public final int kind;

    public BaseIterator(int kind) {
        this.kind = kind;
    }
}
