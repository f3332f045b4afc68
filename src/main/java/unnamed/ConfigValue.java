/*
 * Holds a config value's key, which is also the key it is stored under in a ConfigBuilder.
 */
package unnamed;

/** A config value stored under its key. */
public final class ConfigValue {
    public final String key;

    public ConfigValue(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
