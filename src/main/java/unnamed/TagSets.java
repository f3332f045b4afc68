/*
 * Holds pending and seen id sets alongside a TagStore given at construction.
 */
package unnamed;

import java.util.HashSet;

public final class TagSets {
    public final HashSet pendingIds = new HashSet();
    public final HashSet seenIds = new HashSet();
    public final TagStore store;

    public TagSets(TagStore store) {
        this.store = store;
    }
}
