/*
 * A parser that returns a new instance from the default instance without reading input.
 */
package unnamed;

/** Parses messages of its default instance's type. Their field descriptions are blank, so no field is read. */
public final class DefaultMessageParser implements MessageParser {
    public final LiteMessage defaultInstance;

    public DefaultMessageParser(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final LiteMessage parse(ByteInput input, ExtensionLookup extensions) {
        // input and extensions are ignored, so every call gives an empty message of that type.
        return (LiteMessage) this.defaultInstance.invokeMethod(4);
    }
}
