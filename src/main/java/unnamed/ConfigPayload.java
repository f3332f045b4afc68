/*
 * Holds a config's JSON text as one immutable string.
 */
package unnamed;

/** A Remote Config config: its JSON text. */
public final class ConfigPayload {
    public final String content;

    public ConfigPayload(String content) {
        this.content = content;
    }
}
