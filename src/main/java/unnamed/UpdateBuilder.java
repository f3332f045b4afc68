/*
 * Wraps a ConfigPayload in a new ConfigUpdate on every call, without caching.
 */
package unnamed;

/** Turns an activated config into the update its listeners hear. */
public final class UpdateBuilder {
    public final ConfigUpdate buildUpdate(ConfigPayload config) {
        return new ConfigUpdate(config);
    }
}
