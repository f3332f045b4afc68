package unnamed;

public final class ProtoLiteMessage extends LiteMessageBase {
    private static final ProtoLiteMessage DEFAULT_INSTANCE;
    private int bitField;
    private PrimaryPayload firstField;
    private SecondaryPayload secondField;

    static {
        ProtoLiteMessage defaultInstance = new ProtoLiteMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefaultInstance(ProtoLiteMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = {"", "", ""};
                ProtoLiteMessage defaultInstance = DEFAULT_INSTANCE;
                MessageSchemaInfo info = new MessageSchemaInfo(defaultInstance, "", objs);
                return info;
            case 3:
                ProtoLiteMessage instance = new ProtoLiteMessage();
                return instance;
            case 4:
                MessageBuilder builder = new MessageBuilder(DEFAULT_INSTANCE);
                return builder;
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
