/*
 * Message type registered with the lite message runtime through a static default instance, which
 * dynamicMethod hands out on request.
 */
package unnamed;

public final class ProtoLiteMessage extends LiteMessage {
    private static final ProtoLiteMessage DEFAULT_INSTANCE;
    private int bitField;
    private PrimaryPayload firstField;
    private SecondaryPayload secondField;

    static {
        ProtoLiteMessage defaultInstance = new ProtoLiteMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ProtoLiteMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg) {
        // Dispatch is on method - 1: a method of 1 gives the byte 1, 3 a schema, 4 a new empty
        // message, 5 a builder over the default instance and 6 that instance itself; any other
        // value reaches the default branch.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = {"", "", ""};
                return new MessageSchema(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new ProtoLiteMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
