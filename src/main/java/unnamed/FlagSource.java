/*
 * get is synchronized. A key that is present with a null value returns null, not the default.
 */
package unnamed;

import java.util.HashMap;

/** Flag values by key; a flag nobody set has its default. */
public final class FlagSource {
    public final HashMap<String, Object> values = new HashMap<>();

    public synchronized Object get(FlagDefinition flag) {
        return this.values.containsKey(flag.key) ? this.values.get(flag.key) : flag.defaultValue;
    }
}
