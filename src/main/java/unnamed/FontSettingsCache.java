/*
 * An LRU cache of at most 16 typefaces, keyed by settings string, that evicts the least recently
 * used first.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.LruCache;

/** Typefaces made for font-variation settings, by settings. */
public final class FontSettingsCache extends LruCache<String, Typeface> {
    public FontSettingsCache() {
        super(16);
    }
}
