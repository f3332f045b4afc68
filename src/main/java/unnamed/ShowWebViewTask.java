/*
 * A Runnable that calls showAtHeight on a panel with a height fixed at construction.
 */
package unnamed;

/** Shows the panel again at the given height. */
public final class ShowWebViewTask implements Runnable {
    public final WebViewPanel panel;
    public final int heightPx;

    public ShowWebViewTask(WebViewPanel panel, int heightPx, Object continuation) {
        this.panel = panel;
        this.heightPx = heightPx;
    }

    @Override
    public final void run() {
        // heightPx is a pixel height passed as it is.
        this.panel.showAtHeight(this.heightPx);
    }
}
