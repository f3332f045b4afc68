/*
 * An editor for ConfigBuilder messages that copies by value map rather than through
 * LiteMessage.copy.
 */
package unnamed;

/** The editor of a ConfigBuilder message. */
public final class ConfigMessageEditor extends ConfigEditor {
    public ConfigMessageEditor(ConfigBuilder message) {
        super(message);
    }

    @Override
    public final Object copy(Object message) {
        // The new ConfigBuilder copies the values map, so edits to the copy leave the original
        // untouched.
        return new ConfigBuilder(((ConfigBuilder) message).values);
    }
}
