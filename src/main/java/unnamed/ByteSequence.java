/*
 * Copies the byte array on the way in and on the way out, so callers can't change it. Equality and
 * hash use the contents, which suits map keys.
 */
package unnamed;

import java.util.Arrays;

/** Bytes that compare by content. */
public final class ByteSequence {
    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public final byte[] toByteArray() {
        return this.bytes.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ByteSequence && Arrays.equals(this.bytes, ((ByteSequence) obj).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
