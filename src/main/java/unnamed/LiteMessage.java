/*
 * Base for protobuf-lite style messages whose behaviour is dispatched through dynamicMethod by
 * integer code. A static map ties each message class to its default instance, and
 * defaultInstanceOf fills that map by forcing the class to initialize. parseMessage and
 * createBuilder ask that instance for its parser or builder. Equality and hashing read every
 * instance field by reflection.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A protobuf-lite message. dynamicMethod answers the runtime by code (1 initialized, 3 message
 * info, 4 new instance, 5 builder, 6 default instance, 7 parser). Messages compare and hash by
 * the values of their fields.
 */
public abstract class LiteMessage implements Cloneable {
    /**
     * Shared across threads, hence a concurrent map. It holds one entry per class, and a later
     * registration replaces the earlier one.
     */
    private static final ConcurrentHashMap defaultInstances = new ConcurrentHashMap();

    public abstract Object dynamicMethod(int method, LiteMessage arg);

    public static void registerDefaultInstance(Class cls, LiteMessage instance) {
        defaultInstances.put(cls, instance);
    }

    public static LiteMessage defaultInstanceOf(Class cls) {
        try {
            // a message class registers its default instance when it is initialized
            Class.forName(cls.getName(), true, cls.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Returns null if the class did not register itself while initializing.
        return (LiteMessage) defaultInstances.get(cls);
    }

    public static LiteMessage parseMessage(LiteMessage defaultInstance, ByteInput input, ExtensionLookup extensions) {
        // Code 7 yields the parser, which reads the message from the input using the given
        // extensions.
        return ((MessageParser) defaultInstance.invokeMethod(7)).parse(input, extensions);
    }

    public final Object invokeMethod(int method) {
        return dynamicMethod(method, null);
    }

    public final ConfigEditor createBuilder() {
        return (ConfigEditor) invokeMethod(5);
    }

    /** A copy to write to: fields hold strings, numbers and built messages, none changed in place. */
    public final LiteMessage copy() {
        try {
            // Object.clone copies the fields' values, not what they point to. The class is
            // Cloneable, so the catch only satisfies the checked exception.
            return (LiteMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only fields declared on the runtime class itself are read, not inherited ones. setAccessible
     * is needed because those fields may be private.
     */
    private Object[] fieldValues() {
        ArrayList values = new ArrayList();
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    values.add(field.get(this));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values.toArray();
    }

    @Override
    public boolean equals(Object obj) {
        // The exact same class is required, so a subclass instance never equals its parent's.
        // Field values are compared position by position, with nested messages using their own
        // equals.
        return obj == this || obj != null && obj.getClass() == getClass() && Arrays.equals(fieldValues(), ((LiteMessage) obj).fieldValues());
    }

    @Override
    public int hashCode() {
        // Hashes the same values that equals compares, so equal messages get equal hashes.
        return Arrays.hashCode(fieldValues());
    }
}
