/*
 * Describes a flag: its key, the FlagSource that holds its values, and the default that
 * FlagSource.get returns when the key is unset.
 */
package unnamed;

public final class FlagDefinition {
    public final String key;
    public final FlagSource source;
    public final Object defaultValue;

    public FlagDefinition(String key, FlagSource source, Object defaultValue) {
        this.key = key;
        this.source = source;
        this.defaultValue = defaultValue;
    }
}
