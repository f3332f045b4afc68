/*
 * Wraps one WebView and turns a size the page reports into a pixel height. computeHeightPx scales
 * the page's CSS height by the screen density of the view it is given. showAtHeight writes a pixel
 * height into the wrapped view's layout params and makes it visible, so the two are used in that
 * order.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/** An in-app message page in a web view, sized to the height the page reports. */
public final class WebViewPanel {
    public final WebView contentView;

    public WebViewPanel(WebView contentView) {
        this.contentView = contentView;
    }

    /** The page reports its height in CSS pixels as rect.height. */
    public final int computeHeightPx(WebView view, JSONObject pageMetaData) throws JSONException {
        // Example: a height of 120.5 on a density-2.0 screen gives round(241.0) = 241 px. A
        // missing rect or height makes getJSONObject or getDouble throw JSONException.
        return Math.round((float) pageMetaData.getJSONObject("rect").getDouble("height") * view.getResources().getDisplayMetrics().density);
    }

    public static String snippetOf(String text) {
        // A text over 100 chars is cut to its first 100. A shorter text, even an empty one, comes
        // back unchanged.
        return text.length() > 100 ? text.substring(0, 100) : text;
    }

    public final void showAtHeight(int heightPx) {
        // getLayoutParams returns null until the view has params, so the view must already sit in
        // a layout before this is called.
        ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
        params.height = heightPx;
        this.contentView.setLayoutParams(params);
        this.contentView.setVisibility(View.VISIBLE);
    }
}
