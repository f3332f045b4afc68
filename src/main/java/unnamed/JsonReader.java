/*
 * Wraps android.util.JsonReader and turns each checked IOException into UncheckedIOException, so
 * the parsers need no throws clauses. A parser calls peek to decide what comes next and begin/end
 * to enter and leave containers. selectName maps a member name to its index in a JsonPath,
 * skipValue passes over anything unknown, and nextDouble reads numbers. Only IOException is
 * wrapped; an IllegalStateException or NumberFormatException from reading the wrong token passes
 * through unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

/**
 * Reads JSON for the animation parsers. peek gives the token as its position in
 * android.util.JsonToken plus one: 1 array start, 3 object start, 6 string, 7 number.
 */
public final class JsonReader {
    public final android.util.JsonReader reader;

    public JsonReader(Reader in) {
        this.reader = new android.util.JsonReader(in);
    }

    public final int peek() {
        try {
            // BEGIN_ARRAY (ordinal 0) gives 1, BEGIN_OBJECT (2) gives 3, STRING (5) gives 6 and
            // NUMBER (6) gives 7.
            return this.reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the next member name and returns its index in path, or -1 if path does not have it. */
    public final int selectName(JsonPath path) {
        try {
            // The name is consumed even when -1 is returned, so the caller must read or skip its
            // value next.
            String name = this.reader.nextName();
            for (int i = 0; i < path.names.length; i++) {
                // Matching is exact and case-sensitive; if a name is repeated in the path, the
                // first index wins.
                if (path.names[i].equals(name)) {
                    return i;
                }
            }
            return -1;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final boolean hasNext() {
        try {
            return this.reader.hasNext();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final double nextDouble() {
        try {
            return this.reader.nextDouble();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void skipValue() {
        try {
            // Skips one whole value, including any nested arrays or objects.
            this.reader.skipValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void beginObject() {
        try {
            this.reader.beginObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void endObject() {
        try {
            this.reader.endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void beginArray() {
        try {
            this.reader.beginArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void endArray() {
        try {
            this.reader.endArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
