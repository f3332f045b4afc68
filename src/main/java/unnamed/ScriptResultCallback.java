/*
 * Handles a script result string. Valid JSON becomes a pixel height that is passed to a
 * main-thread task, while empty or unparsable results are only logged.
 */
package unnamed;

import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the page metadata JSON from a WebView script evaluation and updates the view height.
 */
public final class ScriptResultCallback implements ValueCallback {

    public final WebViewPanel owner;

    public ScriptResultCallback(WebViewPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String pageMetaData = (String) value;
        WebViewPanel panel = this.owner;

        // Null, blank and the literal text "null" all count as missing metadata and fall through
        // to the skip log below.
        if (pageMetaData != null && !TextChecks.isBlank(pageMetaData) && !pageMetaData.equals("null")) {
            try {
                JSONObject metaDataJson = new JSONObject(pageMetaData);

                int newHeightPx = panel.computeHeightPx(panel.contentView, metaDataJson);
                MainThread.launch(true, new ShowWebViewTask(panel, newHeightPx, null));
                return;
            } catch (JSONException e) {
                // Only a snippet of the bad string is logged, and no height task is launched.
                String snippet = WebViewPanel.snippetOf(pageMetaData);
                Logging.log(LogLevel.WARN, "calculateHeightAndShowWebViewAfterNewActivity: could not parse page metadata; snippet=" + snippet, e);
                return;
            }
        }
        Logging.logMessage("calculateHeightAndShowWebViewAfterNewActivity: empty/null page metadata from WebView; skipping height update");
    }
}
