/*
 * Immutable holder whose constructor keeps the given list itself, not a copy.
 */
package unnamed;

import java.util.ArrayList;

/** A CappedItemList's items as it hands them out. */
public final class ListReference {
    public final ArrayList items;

    public ListReference(ArrayList items) {
        this.items = items;
    }
}
