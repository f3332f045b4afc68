/*
 * A message type with one shared default instance, registered with LiteMessage when the class
 * loads. dynamicMethod answers only two method codes.
 */
package unnamed;

/** The config message inside a ProtoConfig. */
public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

    static {
        // The registration runs once, when the class is first loaded.
        LiteMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg) {
        // Method code 4 (ordinal 3) returns a fresh instance, and code 6 (ordinal 5) returns the
        // shared default.
        switch (CommonUtils.methodOrdinal(method)) {
            case 3:
                return new ConfigMessage();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
