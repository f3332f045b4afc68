/*
 * Decodes protobuf wire format into a map from field number to the values seen, without a schema,
 * so nested messages stay raw byte arrays. parse creates a seed and reads into it; read consumes
 * tags until the buffer is empty, turning any truncation into a SeedParseException.
 */
package unnamed;

import android.util.SparseArray;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/** A variations seed as protobuf fields: each field number's values in order. */
public class VariationsSeed {
    public final SparseArray<ArrayList<Object>> fields = new SparseArray<>();

    public static VariationsSeed parse(byte[] bytes, ParseExtensions extensions) throws SeedParseException {
        VariationsSeed seed = new VariationsSeed();
        seed.read(bytes);
        return seed;
    }

    /** Varints become Long, fixed 64 and 32 bits Long and Integer, length-delimited fields byte[]. */
    public final void read(byte[] bytes) throws SeedParseException {
        // Little-endian order matches protobuf's fixed32 and fixed64 encoding.
        ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        try {
            while (in.hasRemaining()) {
                long tag = readVarint(in);
                // The low 3 bits of a tag are the wire type and the rest is the field number: tag
                // 0x12 is field 2 with wire type 2.
                int number = (int) (tag >>> 3);
                Object value;
                switch ((int) (tag & 7)) {
                    case 0:
                        value = readVarint(in);
                        break;
                    case 1:
                        value = in.getLong();
                        break;
                    case 2:
                        // A length that reads as negative throws NegativeArraySizeException, which
                        // the catch below turns into the truncation error.
                        byte[] bytesValue = new byte[(int) readVarint(in)];
                        in.get(bytesValue);
                        value = bytesValue;
                        break;
                    case 5:
                        value = in.getInt();
                        break;
                    default:
                        throw new SeedParseException("Unknown wire type in field " + number);
                }
                // A repeated field keeps every value in arrival order.
                if (this.fields.get(number) == null) {
                    this.fields.put(number, new ArrayList<>());
                }
                this.fields.get(number).add(value);
            }
        } catch (BufferUnderflowException | NegativeArraySizeException e) {
            throw new SeedParseException("Truncated seed");
        }
    }

    private static long readVarint(ByteBuffer in) {
        long value = 0L;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            // Each byte adds 7 bits, least significant group first, and a clear top bit (a
            // non-negative byte) ends the value: 0xAC 0x02 gives 44 + 2 × 128 = 300.
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return value;
            }
        }
    }
}
