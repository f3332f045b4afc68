package unnamed;

/** The future of an ad's web view. */
public final class WebViewHolder extends AbstractResultFuture {
}
