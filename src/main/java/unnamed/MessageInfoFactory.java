/*
 * Gives AdapterInfo for subclasses of LiteMessage when mode is 0, taken from each class's default
 * instance. In any other mode isSupported returns false and getAdapter throws. Callers that check
 * isSupported first therefore reach getAdapter only for supported types.
 */
package unnamed;

public final class MessageInfoFactory implements AdapterProvider {
    public static final MessageInfoFactory DEFAULT = new MessageInfoFactory(0);
    public final int mode;

    public MessageInfoFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final AdapterInfo getAdapter(Class cls) {
        switch (mode) {
            case 0:
                {
                    // For a class outside the LiteMessage hierarchy, the error goes to
                    // ErrorReporter.raise and null is returned if raise comes back.
                    if (!LiteMessage.class.isAssignableFrom(cls)) {
                        ErrorReporter.raise("Unsupported message type: ".concat(cls.getName()));
                        return null;
                    }
                    try {
                        // Info comes from the class's default instance. Any failure is passed to
                        // ErrorReporter.raise.
                        return (AdapterInfo) LiteMessage.defaultInstanceOf(cls.asSubclass(LiteMessage.class)).invokeMethod(3);
                    } catch (Exception e) {
                        ErrorReporter.raise("Unable to get message info for ".concat(cls.getName()), e);
                        return null;
                    }
                }
            // Other modes support no class, and isSupported returns false for them.
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean isSupported(Class cls) {
        switch (mode) {
            case 0:
                return LiteMessage.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }
}
