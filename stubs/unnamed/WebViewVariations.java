// Stand-in for androidx.webkit's variations header: the header the device's WebView sends, once it
// has reported one.
package unnamed;

public final class WebViewVariations {
    public static String header;

    public static String getHeader() {
        return header;
    }
}
