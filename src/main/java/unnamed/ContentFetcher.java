/*
 * Holds the web view settings used when fetching ad content.
 */
package unnamed;

/** Fetches the text of ad web views into tasks. */
public final class ContentFetcher {
    public final WebViewSettings settings;

    public ContentFetcher(WebViewSettings settings) {
        this.settings = settings;
    }
}
