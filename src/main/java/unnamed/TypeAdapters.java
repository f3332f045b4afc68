/*
 * Namespace of empty singleton holders, one nested class per built-in type: strings, characters,
 * floating point, signed and unsigned integers, booleans, arrays of these, and a few special
 * cases. Each singleton is created the first time its own nested class is used, because the JVM
 * initializes nested classes independently of the outer one. Code that looks up a holder must use
 * the field name that holder actually declares.
 */
package unnamed;

/** The built-in serializers TypeAdapterRegistry maps its types to, one shared instance each. */
public final class TypeAdapters {
    public static final class StringAdapter { public static final StringAdapter INSTANCE = new StringAdapter(); }
    public static final class CharAdapter { public static final CharAdapter INSTANCE = new CharAdapter(); }
    /**
     * Array holders name their singleton ARRAY_INSTANCE rather than INSTANCE.
     */
    public static final class CharArrayAdapter { public static final CharArrayAdapter ARRAY_INSTANCE = new CharArrayAdapter(); }
    public static final class DoubleAdapter { public static final DoubleAdapter INSTANCE = new DoubleAdapter(); }
    public static final class DoubleArrayAdapter { public static final DoubleArrayAdapter ARRAY_INSTANCE = new DoubleArrayAdapter(); }
    public static final class FloatAdapter { public static final FloatAdapter INSTANCE = new FloatAdapter(); }
    public static final class FloatArrayAdapter { public static final FloatArrayAdapter ARRAY_INSTANCE = new FloatArrayAdapter(); }
    public static final class LongAdapter { public static final LongAdapter INSTANCE = new LongAdapter(); }
    public static final class LongArrayAdapter { public static final LongArrayAdapter ARRAY_INSTANCE = new LongArrayAdapter(); }
    /**
     * Unsigned types get holders separate from their signed counterparts, so a ULong never shares
     * a holder with a Long.
     */
    public static final class ULongAdapter { public static final ULongAdapter INSTANCE = new ULongAdapter(); }
    public static final class IntAdapter { public static final IntAdapter INSTANCE = new IntAdapter(); }
    public static final class IntArrayAdapter { public static final IntArrayAdapter ARRAY_INSTANCE = new IntArrayAdapter(); }
    public static final class UIntAdapter { public static final UIntAdapter INSTANCE = new UIntAdapter(); }
    public static final class ShortAdapter { public static final ShortAdapter INSTANCE = new ShortAdapter(); }
    public static final class ShortArrayAdapter { public static final ShortArrayAdapter ARRAY_INSTANCE = new ShortArrayAdapter(); }
    public static final class UShortAdapter { public static final UShortAdapter INSTANCE = new UShortAdapter(); }
    public static final class ByteAdapter { public static final ByteAdapter INSTANCE = new ByteAdapter(); }
    public static final class ByteArrayAdapter { public static final ByteArrayAdapter ARRAY_INSTANCE = new ByteArrayAdapter(); }
    public static final class UByteAdapter { public static final UByteAdapter INSTANCE = new UByteAdapter(); }
    public static final class BooleanAdapter { public static final BooleanAdapter INSTANCE = new BooleanAdapter(); }
    public static final class BooleanArrayAdapter { public static final BooleanArrayAdapter ARRAY_INSTANCE = new BooleanArrayAdapter(); }
    /**
     * UnitAdapter is the only holder whose singleton is named BOXED.
     */
    public static final class UnitAdapter { public static final UnitAdapter BOXED = new UnitAdapter(); }
    public static final class VoidAdapter { public static final VoidAdapter INSTANCE = new VoidAdapter(); }
    public static final class SdkInfoAdapter { public static final SdkInfoAdapter INSTANCE = new SdkInfoAdapter(); }
    /**
     * The unsigned array holders come after the others, but they keep the ARRAY_INSTANCE naming.
     */
    public static final class ULongArrayAdapter { public static final ULongArrayAdapter ARRAY_INSTANCE = new ULongArrayAdapter(); }
    public static final class UIntArrayAdapter { public static final UIntArrayAdapter ARRAY_INSTANCE = new UIntArrayAdapter(); }
    public static final class UShortArrayAdapter { public static final UShortArrayAdapter ARRAY_INSTANCE = new UShortArrayAdapter(); }
    public static final class UByteArrayAdapter { public static final UByteArrayAdapter ARRAY_INSTANCE = new UByteArrayAdapter(); }
    /**
     * UuidAdapter uses INSTANCE, like the scalar holders.
     */
    public static final class UuidAdapter { public static final UuidAdapter INSTANCE = new UuidAdapter(); }
}
