/*
 * An immutable bundle of message info; the objects array is kept as passed, not copied.
 */
package unnamed;

/** The message info of a message: its default instance, its field description and the objects it names. */
public final class MessageSchema implements AdapterInfo {
    public final LiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchema(LiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
