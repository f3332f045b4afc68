package unnamed;

/** The variations header the device's WebView sends, once it has reported one. */
public final class WebViewVariations {
    public static String header;

    public static String getHeader() {
        return header;
    }
}
