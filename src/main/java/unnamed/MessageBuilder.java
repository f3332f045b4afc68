/*
 * A ConfigEditor subclass constructed from a message's default instance.
 */
package unnamed;

/**
 * Adds nothing to ConfigEditor; it only passes the default instance on.
 */
public final class MessageBuilder extends ConfigEditor {
    public MessageBuilder(LiteMessage defaultInstance) {
        super(defaultInstance);
    }
}
