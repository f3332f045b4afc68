/*
 * Base for records looked up by an int key: the key is fixed at construction, and each subclass
 * turns its values into a raw HashMap.
 */
package unnamed;

import java.util.HashMap;

/** A record whose values are read by int key. */
public abstract class KeyedRecord {
    public final int key;

    public KeyedRecord(int key) {
        this.key = key;
    }

    public abstract HashMap toMap();
}
