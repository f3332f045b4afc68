/*
 * Holds the last background colour and the listener groups, both public so other code reads and
 * changes them directly.
 */
package unnamed;

import java.util.ArrayList;

/** Keeps the background colour its ThemeColorView last saw, and the groups of listeners to it. */
public final class ColorThemeHost {
    public final ArrayList listeners = new ArrayList();
    public int backgroundColor;
}
