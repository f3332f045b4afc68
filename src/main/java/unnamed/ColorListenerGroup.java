/*
 * Holds one group of listener entries in a growable list that callers fill directly.
 */
package unnamed;

import java.util.ArrayList;

/** A group of a ColorThemeHost's listeners. */
public final class ColorListenerGroup {
    public final ArrayList entries = new ArrayList();
}
