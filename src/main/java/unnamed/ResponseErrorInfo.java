/*
 * An ad error that also carries response details. These are added to its JSON form, and the
 * indented JSON is used as its string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseErrorInfo extends AdError {

    public final ResponseInfo responseInfo;

    public ResponseErrorInfo(int code, String message, String domain, AdError responseAttemptErrorInfo, ResponseInfo responseInfo) {
        super(code, message, domain, responseAttemptErrorInfo);
        this.responseInfo = responseInfo;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        ResponseInfo info = this.responseInfo;
        if (info == null) {
            // A missing responseInfo is written as the string "null", not a JSON null, so the key
            // is always present.
            json.put("Response Info", "null");
        } else {
            json.put("Response Info", info.toJson());
        }
        return json;
    }


    @Override
    public final String toString() {
        try {
            return this.toJson().toString(2);
        } catch (JSONException e) {
            // Any JSONException while building the text yields this fixed message instead of
            // propagating.
            return "Error forming toString output.";
        }
    }
}
