/*
 * A Set of table ids backed by a HashSet, so duplicates are stored once.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;

/** The ids of the tables found invalidated in room_table_modification_log. */
public final class MutableIdSet extends AbstractSet<Integer> {
    public final HashSet<Integer> backing = new HashSet<>();

    /**
     * Only this overload inserts. add(Integer) called through the Set interface falls to
     * AbstractCollection, which throws UnsupportedOperationException.
     */
    public void add(int id) {
        this.backing.add(id);
    }

    @Override
    public Iterator<Integer> iterator() {
        return this.backing.iterator();
    }

    @Override
    public int size() {
        return this.backing.size();
    }
}
