/*
 * Applies font variation settings directly to a TextView, and holds one shared FontSettingsCache.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewFontCompat {
    public static final FontSettingsCache cache = new FontSettingsCache();

    public static void setFontVariationSettings(TextView view, String settings) {
        view.setFontVariationSettings(settings);
    }
}
