/*
 * Checks the message layer: builders that copy their message before changing it and compare by
 * value, the factory that builds a schema only for generated message classes, and the registry
 * that maps built-in and Kotlin types to their serializers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TypeAdapters.*;

@RunWith(RobolectricTestRunner.class)
public class ProtoMessagesTest {

    @Test
    public void messagesBuildThroughBuildersCopyOnWriteAndCompareByValue() {
        StringValueMessage start = new StringValueMessage();
        StringSetting setting = new StringSetting(start);
        setting.setValue("x");
        StringValueMessage built = (StringValueMessage) setting.build();
        // Setting y after build leaves the built message at x and the starting message at its
        // empty default, so every build copies.
        setting.setValue("y");
        assertEquals("x", built.getValue());
        assertEquals("", start.getValue());
        StringSetting other = new StringSetting(new StringValueMessage());
        other.setValue("x");
        // Messages with the same value are equal and hash alike; setting null throws.
        assertEquals(built, other.build());
        assertEquals(built.hashCode(), other.build().hashCode());
        assertNotEquals(built, setting.build());
        assertThrows(NullPointerException.class, () -> setting.setValue(null));

        CannonService menu = new CannonService();
        CannonMenuActions actions = new CannonMenuActions(menu);
        actions.showSecondPage();
        Object second = actions.build();
        // A page change after build doesn't alter the message already built, and the CannonService
        // passed in stays equal to a fresh one.
        actions.showFourthPage();
        CannonMenuActions again = new CannonMenuActions(new CannonService());
        again.showSecondPage();
        assertEquals(second, again.build());
        assertNotEquals(second, actions.build());
        assertEquals(new CannonService(), menu);

        assertEquals(ProtoConfig.getDefaultInstance(), ProtoConfig.newBuilder().build());
        // The default config holds the shared default config message itself, not a copy.
        assertSame(ConfigMessage.getDefaultInstance(), ProtoConfig.getDefaultInstance().getConfig());
    }

    @Test
    public void messageInfoComesFromGeneratedMessagesOnly() {
        for (Class cls : new Class[] {StringValueMessage.class, ProtoConfig.class, ProtoLiteMessage.class, SettingsMessage.class}) {
            assertTrue(MessageInfoFactory.DEFAULT.isSupported(cls));
            MessageSchema schema = (MessageSchema) MessageInfoFactory.DEFAULT.getAdapter(cls);
            assertSame(cls, schema.defaultInstance.getClass());
            // The schema's default instance is the same object LiteMessage keeps for that class.
            assertSame(LiteMessage.defaultInstanceOf(cls), schema.defaultInstance);
        }
        assertFalse(MessageInfoFactory.DEFAULT.isSupported(String.class));
        assertThrows(IllegalArgumentException.class, () -> MessageInfoFactory.DEFAULT.getAdapter(String.class));
        // A factory built with 1 supports no class, and asking it for an adapter throws
        // IllegalStateException instead of the IllegalArgumentException raised for a class that
        // isn't a message.
        MessageInfoFactory empty = new MessageInfoFactory(1);
        assertFalse(empty.isSupported(StringValueMessage.class));
        assertThrows(IllegalStateException.class, () -> empty.getAdapter(StringValueMessage.class));
    }

    @Test
    public void builtInTypesMapToTheirSerializers() {
        TypeAdapterMap adapters = TypeAdapterRegistry.ADAPTERS;
        assertSame(StringAdapter.INSTANCE, adapters.get(TypeKeys.keyOf(String.class)));
        assertSame(IntAdapter.INSTANCE, adapters.get(TypeKeys.keyOf(Integer.class)));
        assertSame(ByteArrayAdapter.ARRAY_INSTANCE, adapters.get(TypeKeys.keyOf(byte[].class)));
        // Kotlin's ULong, Unit and Uuid have their own serializers; java.util.UUID has none.
        assertSame(ULongAdapter.INSTANCE, adapters.get(TypeKeys.keyOf(kotlin.ULong.class)));
        assertSame(UnitAdapter.BOXED, adapters.get(TypeKeys.keyOf(kotlin.Unit.class)));
        assertSame(UuidAdapter.INSTANCE, adapters.get(TypeKeys.keyOf(kotlin.uuid.Uuid.class)));
        assertNull(adapters.get(TypeKeys.keyOf(UUID.class)));
    }
}
