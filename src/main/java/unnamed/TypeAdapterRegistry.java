/*
 * Builds, once during class initialisation, a map from type keys to serializer adapters for
 * strings, characters, primitives and their arrays, Kotlin unsigned numbers, Unit and Void.
 * Duration, the unsigned arrays and Uuid are each registered in their own try block that swallows
 * NoClassDefFoundError and ClassNotFoundException. As a result, a class that cannot be loaded
 * drops only its own entry, and the map is still built.
 */
package unnamed;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.UInt;
import kotlin.UIntArray;
import kotlin.ULong;
import kotlin.ULongArray;
import kotlin.UShort;
import kotlin.UShortArray;
import kotlin.Unit;
import kotlin.time.Duration;
import kotlin.uuid.Uuid;

import unnamed.TypeAdapters.*;

public abstract class TypeAdapterRegistry {
    /**
     * Assigned once, in the static block below, from the builder's build() result; any new entry
     * must be put before that call.
     */
    public static final TypeAdapterMap ADAPTERS;

    static {
        // Primitive types are keyed by their TYPE class objects, such as Integer.TYPE for int,
        // which are distinct objects from the boxed classes like Integer.class.
        TypeAdapterMap typeAdapterMap = new TypeAdapterMap();
        typeAdapterMap.put(TypeKeys.keyOf(String.class), StringAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(Character.TYPE), CharAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(char[].class), CharArrayAdapter.ARRAY_INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(Double.TYPE), DoubleAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(double[].class), DoubleArrayAdapter.ARRAY_INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(Float.TYPE), FloatAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(float[].class), FloatArrayAdapter.ARRAY_INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(Long.TYPE), LongAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(long[].class), LongArrayAdapter.ARRAY_INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(ULong.class), ULongAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(Integer.TYPE), IntAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(int[].class), IntArrayAdapter.ARRAY_INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(UInt.class), UIntAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(Short.TYPE), ShortAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(short[].class), ShortArrayAdapter.ARRAY_INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(UShort.class), UShortAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(Byte.TYPE), ByteAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(byte[].class), ByteArrayAdapter.ARRAY_INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(UByte.class), UByteAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(Boolean.TYPE), BooleanAdapter.INSTANCE);
        typeAdapterMap.put(TypeKeys.keyOf(boolean[].class), BooleanArrayAdapter.ARRAY_INSTANCE);
        // Unit is paired with the adapter's BOXED instance rather than an INSTANCE field.
        typeAdapterMap.put(TypeKeys.keyOf(Unit.class), UnitAdapter.BOXED);
        typeAdapterMap.put(TypeKeys.keyOf(Void.class), VoidAdapter.INSTANCE);
        // Optional types are registered only when their classes can be loaded.
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading Duration.Companion initializes the class inside the try, so it fails here rather
            // than on first use elsewhere.
            TypeKey keyOf = TypeKeys.keyOf(Duration.class);
            Object type = Duration.Companion;
            // If Duration loads, its key maps to SdkInfoAdapter.INSTANCE; if not, no entry is put
            // for it.
            typeAdapterMap.put(keyOf, SdkInfoAdapter.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused) {
        }
        // Each optional type has its own try, so a load failure here skips only the ULongArray
        // entry and the later puts still run.
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            typeAdapterMap.put(TypeKeys.keyOf(ULongArray.class), ULongArrayAdapter.ARRAY_INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused2) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            typeAdapterMap.put(TypeKeys.keyOf(UIntArray.class), UIntArrayAdapter.ARRAY_INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused3) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            typeAdapterMap.put(TypeKeys.keyOf(UShortArray.class), UShortArrayAdapter.ARRAY_INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused4) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            typeAdapterMap.put(TypeKeys.keyOf(UByteArray.class), UByteArrayAdapter.ARRAY_INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused5) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            typeAdapterMap.put(TypeKeys.keyOf(Uuid.class), UuidAdapter.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException unused6) {
        }
        // Called after all the puts, so the result includes every entry above, including whichever
        // optional entries loaded.
        ADAPTERS = typeAdapterMap.build();
    }
}
