/*
 * A raw-typed, unsynchronized static WeakHashMap. Values need casts, and entries vanish with their
 * keys.
 */
package unnamed;

import java.util.WeakHashMap;

/** Per-view state kept while the views live. */
public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
