/*
 * Plain mutable fields for one adapter's part of a response; the server parameters begin empty.
 */
package unnamed;

import org.json.JSONObject;

/** One adapter's part of an ad response. */
public final class AdapterRequest {
    public String adapterKey;
    public String alternateAdapterKey;
    public String adapterName;
    public String sourceName;
    public String sourceId;
    public String instanceName;
    public String instanceId;
    /**
     * Starts as an empty JSONObject rather than null.
     */
    public JSONObject serverParameters = new JSONObject();
}
