package unnamed;

/** Parses one animated value, scaled by scale. */
public interface ScaleContext {
    Object parse(JsonReader reader, float scale);
}
