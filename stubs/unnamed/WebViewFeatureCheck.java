// Stand-in for androidx.webkit's WebViewFeature: the features the device's WebView reports; none
// without a WebView that reports them.
package unnamed;

import java.util.HashSet;

public final class WebViewFeatureCheck {
    public static final HashSet<String> supported = new HashSet<>();

    public static boolean isSupported(String feature) {
        return supported.contains(feature);
    }
}
