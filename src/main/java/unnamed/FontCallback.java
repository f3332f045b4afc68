/*
 * A single callback that receives the Typeface once a font is retrieved.
 */
package unnamed;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontRetrieved(Typeface typeface);
}
