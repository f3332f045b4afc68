/*
 * Lite protocol-buffer message with a string name and an optional nested config message. A single
 * default instance is created and registered when the class loads. Parsing, builders and the
 * lazily created parser all start from that instance through dynamicMethod.
 */
package unnamed;

public final class ProtoConfig extends LiteMessage {
    private static final ProtoConfig DEFAULT_INSTANCE;
    /**
     * Bit 1 records that config_ was set. setName never touches this field, so the name has no
     * presence bit.
     */
    private int bitField0_;
    private ConfigMessage config_;
    private String name_ = "";
    private static volatile MessageParser PARSER;

    static {
        // Registering at class load lets the generic parsing code find this message's default
        // instance.
        LiteMessage.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE = new ProtoConfig());
    }

    public static ProtoConfig parseFrom(ByteInput input, ExtensionLookup extensions) {
        return (ProtoConfig) LiteMessage.parseMessage(DEFAULT_INSTANCE, input, extensions);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setName(String name) {
        // getClass() acts as a null check: a null name throws NullPointerException before the
        // field changes.
        name.getClass();
        this.name_ = name;
    }

    public final void setConfig(ConfigMessage config) {
        config.getClass();
        this.config_ = config;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg) {
        // Maps the requested operation to its ordinal and returns the matching object. Any ordinal
        // without a case throws NullPointerException through "throw null".
        switch (CommonUtils.methodOrdinal(method)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = new Object[]{"", "", ""};
                return new MessageSchema(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoConfig();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation. PARSER is volatile, so the unlocked first read
                // sees either null or a fully built parser, and at most one parser is stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final String getName() {
        return this.name_;
    }

    public final ConfigMessage getConfig() {
        // Never returns null: an unset config yields the config type's default instance.
        return this.config_ == null ? ConfigMessage.getDefaultInstance() : this.config_;
    }
}
