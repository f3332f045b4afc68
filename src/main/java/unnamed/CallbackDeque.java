/*
 * An ArrayList of BackCallback; getSize just returns the list's size.
 */
package unnamed;

import java.util.ArrayList;

/** The back callbacks in the order they were added. */
public final class CallbackDeque extends ArrayList<BackCallback> {
    public final int getSize() {
        return size();
    }
}
