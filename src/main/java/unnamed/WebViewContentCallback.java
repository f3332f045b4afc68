/*
 * Receives the JSON result of a web view script and adds its text, along with the web view's
 * position and size, to a content-fetch task shared by several callbacks. Each callback lowers the
 * task's pending count under the task lock, and the one that then reads zero puts the task on the
 * settings' content queue.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewContentCallback implements ValueCallback {
    public final ContentFetchTask task;
    public final WebView webView;
    public final boolean flag;
    public final ContentFetcher owner;

    public WebViewContentCallback(ContentFetcher owner, ContentFetchTask task, WebView webView, boolean flag) {
        this.owner = owner;
        this.task = task;
        this.webView = webView;
        this.flag = flag;
    }

    @Override
    public final void onReceiveValue(Object value) {
        WebViewSettings settings = (WebViewSettings) owner.settings;
        ContentFetchTask task = this.task;
        WebView webView = this.webView;
        String json = (String) value;
        boolean flag = this.flag;
        // The count is lowered before parsing, so an empty result or a failure still counts as
        // finished.
        synchronized (task.lock) {
            --task.pendingCount;
        }

        try {
            if (!TextUtils.isEmpty(json)) {
                String text = (new JSONObject(json)).optString("text");
                // The title goes on its own line before the text unless skipTitle is set or the
                // title is empty; for example, title News and text Hello give News, a newline,
                // then Hello.
                if (settings.skipTitle || TextUtils.isEmpty(webView.getTitle())) {
                    task.addContent(text, flag, webView.getX(), webView.getY(), webView.getWidth(), webView.getHeight());
                } else {
                    String title = webView.getTitle();
                    String prefix = String.valueOf(title);
                    StringBuilder titleBuilder = new StringBuilder(prefix.length() + 1);
                    titleBuilder.append(prefix);
                    titleBuilder.append("\n");
                    prefix = titleBuilder.toString();
                    text = String.valueOf(text);
                    StringBuilder contentBuilder = new StringBuilder(prefix.length() + text.length());
                    contentBuilder.append(prefix);
                    contentBuilder.append(text);
                    String content = contentBuilder.toString();
                    task.addContent(content, flag, webView.getX(), webView.getY(), webView.getWidth(), webView.getHeight());
                }
            }
        } catch (JSONException e) {
            // Malformed JSON drops this view's content, but the completion check below still runs.
            LibraryLog.debug("Json string may be malformed.");
        } catch (Throwable e) {
            LibraryLog.logAtLevel(Log.DEBUG);
            // Any other throwable is reported under this tag and also lets the completion check
            // run.
            AppContext.instance.errorReporter.report("ContentFetchTask.processWebViewContent", e);
        }

        int finished;
        synchronized (task.lock) {
            // The count is read under the same lock as the decrement, and zero marks this result
            // as the last one.
            finished = task.pendingCount == 0 ? 1 : 0;
        }

        // the last pending web view hands the task on
        if (finished != 0) {
            settings.contentQueue.enqueue(task);
        }
    }
}
