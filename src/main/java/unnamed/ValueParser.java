/*
 * Strategy that reads one value from a JsonReader using a scale factor.
 */
package unnamed;

/** Parses one animated value, scaled by scale. */
public interface ValueParser {
    Object parse(JsonReader reader, float scale);
}
