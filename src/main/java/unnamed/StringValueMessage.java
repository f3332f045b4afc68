/*
 * Holds one string field, empty by default, as a lite message whose default instance is created
 * and registered when the class loads. dynamicMethod maps a request ordinal to a result: a byte 1,
 * a schema, a new instance, a builder, the default instance or a lazily built shared parser. Other
 * ordinals throw.
 */
package unnamed;

public final class StringValueMessage extends LiteMessage {
    private static volatile MessageParser DEFAULT_PARSER;
    private static final StringValueMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String value;

    static {
        StringValueMessage message = new StringValueMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefaultInstance(StringValueMessage.class, message);
    }

    public StringValueMessage() {
        this.value = "";
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        // getClass throws NullPointerException for null, so value never becomes null.
        value.getClass();
        this.value = value;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, LiteMessage arg) {
        int kind = CommonUtils.methodOrdinal(methodToInvoke);
        if (kind != 0) {
            if (kind == 2) {
                Object[] args = new Object[] { "", "" };
                return new MessageSchema(StringValueMessage.DEFAULT_INSTANCE, "", args);
            }
            if (kind == 3) return new StringValueMessage();
            if (kind == 4) return new MessageBuilder(StringValueMessage.DEFAULT_INSTANCE);
            if (kind != 5) {
                // Throwing null raises a NullPointerException for any ordinal not handled here.
                if (kind != 6) throw null;
                // Double-checked locking on the volatile field creates at most one parser, and
                // later calls skip the lock.
                MessageParser parser;
                parser = StringValueMessage.DEFAULT_PARSER;
                if (parser == null) {
                    synchronized (StringValueMessage.class) {
                        parser = StringValueMessage.DEFAULT_PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(StringValueMessage.DEFAULT_INSTANCE);
                            StringValueMessage.DEFAULT_PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            return StringValueMessage.DEFAULT_INSTANCE;
        }
        // Ordinal 0 always yields the byte 1.
        return (byte) 1;
    }
}
