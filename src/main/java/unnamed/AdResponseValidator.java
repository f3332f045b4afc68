/*
 * Checks an ad response before handing back the stored web view holder. Kind 0 needs only a
 * non-null response, while every other kind also needs a video view, and a failed check throws
 * AdException with code 1.
 */
package unnamed;

public final class AdResponseValidator implements ResponseHandler {
    public final int kind;
    public final WebViewHolder webView;

    public AdResponseValidator(WebViewHolder webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final ListenableFuture transform(Object response) throws AdException {
        AdResponse adResponse = (AdResponse) response;
        switch (kind) {
            case 0:
                if (adResponse != null) {
                    return webView;
                }
                throw new AdException(1, "Retrieve Web View from image ad response failed.");
            default:
                if (adResponse == null || adResponse.getVideoView() == null) {
                    throw new AdException(1, "Retrieve video view in html5 ad response failed.");
                }
                return webView;
        }
    }
}
