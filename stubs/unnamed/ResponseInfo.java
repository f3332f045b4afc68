// Stand-in for Google Mobile Ads' ResponseInfo: the adapters asked and what each
// answered.
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseInfo {
    public final AdapterResponseInfoCollector adapters;

    public ResponseInfo(AdapterResponseInfoCollector adapters) {
        this.adapters = adapters;
    }

    public final JSONObject toJson() throws JSONException {
        JSONArray responses = new JSONArray();
        synchronized (this.adapters.entries) {
            for (Object item : this.adapters.entries) {
                AdapterResponseEntry entry = (AdapterResponseEntry) item;
                JSONObject json = new JSONObject();
                json.put("Adapter", entry.adapterName);
                json.put("Latency", entry.latencyMillis);
                json.put("Ad Error", entry.metadata == null ? "null" : entry.metadata.toResult().toJson());
                responses.put(json);
            }
        }
        // This stub writes only the adapter class name and the adapter responses, while Google
        // Mobile Ads' ResponseInfo also writes the response ID.
        JSONObject json = new JSONObject();
        json.put("Mediation Adapter Class Name", this.adapters.key);
        json.put("Adapter Responses", responses);
        return json;
    }
}
