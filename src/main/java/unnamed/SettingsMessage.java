/*
 * Message type with a name string and an item list, whose dynamicMethod hands out per-type objects
 * by method ordinal: an initialized flag, a new instance, a builder, the shared default, a lazily
 * made parser and a schema. The default instance is registered with LiteMessage when the class
 * loads.
 */
package unnamed;

public final class SettingsMessage extends LiteMessage {

    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String name_ = "";
    private ItemList items_ = ItemLists.EMPTY;

    static {
        LiteMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(
            final int method,
            final LiteMessage arg
    ) {
        return switch (CommonUtils.methodOrdinal(method)) {
            case 0 -> (byte) 1;
            case 3 -> new SettingsMessage();
            case 4 -> new MessageBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            case 6 -> {
                // Double-checked locking on the volatile PARSER field means one parser is created
                // and published across threads.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                yield parser;
            }
            case 2 -> {
                final Object[] objects = new Object[]{
                        "",
                        "",
                        ""
                };
                yield new MessageSchema(DEFAULT_INSTANCE, "", objects);
            }
            // Any ordinal not listed throws a NullPointerException.
            default -> throw null;
        };
    }
}
