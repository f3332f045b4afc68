/*
 * Wraps the config payload that update listeners receive.
 */
package unnamed;

/** The config that listeners of config updates are told of. */
public final class ConfigUpdate {
    public final ConfigPayload config;

    public ConfigUpdate(ConfigPayload config) {
        this.config = config;
    }
}
