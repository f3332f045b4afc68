/*
 * Encodes text as US-ASCII; characters outside it become the charset's replacement byte.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class ByteUtil {
    public static ByteSequence fromString(String text) {
        return new ByteSequence(text.getBytes(StandardCharsets.US_ASCII));
    }
}
