/*
 * Wraps a name array, kept as passed and not copied; of is a varargs factory for it.
 */
package unnamed;

/** The member names a JsonReader selects among. */
public final class JsonPath {
    public final String[] names;

    public JsonPath(String[] names) {
        this.names = names;
    }

    public static JsonPath of(String... names) {
        return new JsonPath(names);
    }
}
