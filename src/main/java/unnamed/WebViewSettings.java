/*
 * A mutable settings holder: a skipTitle flag, false by default, and a ContentQueue created with
 * each instance.
 */
package unnamed;

public final class WebViewSettings {
    public boolean skipTitle;
    public final ContentQueue contentQueue = new ContentQueue();
}
