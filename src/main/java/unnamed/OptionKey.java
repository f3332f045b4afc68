/*
 * Immutable once built: label names the key, type is the Class of its values, and the two flags
 * record whether it may repeat and whether it is custom.
 */
package unnamed;

/** A key of a log statement's metadata: its label, value type and how it may be used. */
public final class OptionKey {
    public final String label;
    public final Class type;
    public final boolean repeatable;
    public final boolean custom;

    public OptionKey(String label, Class type, boolean repeatable, boolean custom) {
        this.label = label;
        this.type = type;
        this.repeatable = repeatable;
        this.custom = custom;
    }
}
