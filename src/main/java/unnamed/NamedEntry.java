/*
 * A SortableEntry carrying an immutable string key.
 */
package unnamed;

/** An entry listed in the order of its key. */
public final class NamedEntry extends SortableEntry {
    public final String key;

    public NamedEntry(String key) {
        this.key = key;
    }
}
