/*
 * Holds a config message's values by key, and hands out a ConfigMessageEditor so changes go to a
 * copy rather than to this object.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A stored config message: its values by key. A message is changed through a copy. */
public final class ConfigBuilder {
    public final HashMap<String, ConfigValue> values;

    public ConfigBuilder(Map<String, ConfigValue> values) {
        // The map given in is copied, so later changes to the caller's map do not reach this
        // message.
        this.values = new HashMap<>(values);
    }

    public final ConfigEditor toBuilder() {
        return new ConfigMessageEditor(this);
    }

    /**
     * Both getters return the same live map, not a copy.
     */
    public final Map<String, ConfigValue> getValuesMap() {
        return this.values;
    }

    public final Map<String, ConfigValue> getMutableValuesMap() {
        return this.values;
    }
}
