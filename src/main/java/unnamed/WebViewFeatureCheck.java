package unnamed;

import java.util.HashSet;

/** The features the device's WebView reports; none without a WebView that reports them. */
public final class WebViewFeatureCheck {
    public static final HashSet<String> supported = new HashSet<>();

    public static boolean isSupported(String feature) {
        return supported.contains(feature);
    }
}
