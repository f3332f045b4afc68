/*
 * A raw HashMap that only passes on an initial capacity; the capacity is not a limit on size.
 */
package unnamed;

import java.util.HashMap;

/** A map that starts with room for the given number of entries. */
public final class HashArrayMap extends HashMap {
    public HashArrayMap(int capacity) {
        super(capacity);
    }
}
