/*
 * Holds an activated config's values and their personalization metadata, both as JSON objects.
 */
package unnamed;

import org.json.JSONObject;

/** An activated Remote Config: its values and their personalization metadata. */
public final class ConfigContainer {
    public final JSONObject configs;
    public final JSONObject personalizationMetadata;

    public ConfigContainer(JSONObject configs, JSONObject personalizationMetadata) {
        this.configs = configs;
        this.personalizationMetadata = personalizationMetadata;
    }
}
