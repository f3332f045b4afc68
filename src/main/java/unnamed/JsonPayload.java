/*
 * Immutable holder that pairs a ResourceSource and its JSON data with ConfigContext options;
 * FACTORY is shared by all instances.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonPayload {
    public static final PayloadFactory FACTORY = new PayloadFactory(10);
    public final ConfigContext options;
    public final ResourceSource source;
    public final JSONObject data;

    public JsonPayload(ResourceSource source, JSONObject data, ConfigContext options) {
        this.source = source;
        this.data = data;
        this.options = options;
    }
}
