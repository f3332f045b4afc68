// Stand-in for Google Mobile Ads' AdError: code, message, domain and the error
// that caused it.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {
    public final int code;
    public final String message;
    public final String domain;
    public final AdError cause;

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Code", this.code);
        json.put("Message", this.message);
        json.put("Domain", this.domain);
        json.put("Cause", this.cause == null ? "null" : this.cause.toJson());
        return json;
    }
}
