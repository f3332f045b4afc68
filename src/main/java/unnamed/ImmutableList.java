/*
 * Read-only, random-access list base whose behavior is built only on size() and get(i). Every
 * mutator throws UnsupportedOperationException, and lookups, equality, hashing and copying walk
 * the indexes. Sub-list and reversed views wrap this list instead of copying it. copyOf and
 * ofArray build array-backed instances and reuse one shared empty list, so zero-length results
 * allocate nothing.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ReadOnlyCollection implements List, RandomAccess {
    public static final ListCursor EMPTY_ITERATOR = new ListCursor(ArrayBackedList.EMPTY, 0);

    public static ArrayBackedList ofArray(Object[] objs, int size) {
        return size == 0 ? ArrayBackedList.EMPTY : new ArrayBackedList(objs, size);
    }

    /**
     * Read-only inputs are reused unless they report being a view, in which case their elements
     * are copied into a fresh array-backed list. Any other collection is copied through toArray
     * and passed to EnumMapper.checkElements first.
     */
    public static ImmutableList copyOf(Collection collection) {
        if (collection instanceof ReadOnlyCollection) {
            ImmutableList list = ((ReadOnlyCollection) collection).toReadOnlyList();
            if (list.isView()) {
                Object[] a = list.toArray(EMPTY_ARRAY);
                return ofArray(a, a.length);
            }
            return list;
        }
        Object[] a = collection.toArray();
        EnumMapper.checkElements(a, a.length);
        return ofArray(a, a.length);
    }

    @Override
    public final ImmutableList toReadOnlyList() {
        return this;
    }

    @Override
    public final void add(int index, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyInto(Object[] objArr) {
        // The target array must have at least size() slots; elements go to indexes 0 to size-1 and
        // the count is returned.
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Sizes are compared first; random-access lists are then compared by index, and other
        // lists by walking both iterators in step.
        if (obj instanceof List) {
            List list2 = (List) obj;
            int size = size();
            if (size == list2.size()) {
                if (list2 instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        if (!ObjectUtil.equal(get(i), list2.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                Iterator it = iterator();
                Iterator it2 = list2.iterator();
                while (it.hasNext()) {
                    if (!it2.hasNext() || !ObjectUtil.equal(it.next(), it2.next())) {
                        return false;
                    }
                }
                return !it2.hasNext();
            }
            return false;
        }
        return false;
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return listIterator(0);
    }

    @Override
    public final int hashCode() {
        int size = size();
        int hash = 1;
        for (int i = 0; i < size; i++) {
            // hashCode is called on every element, so a null element makes this throw.
            hash = (hash * 31) + get(i).hashCode();
            hash = ~(~hash);
        }
        return hash;
    }

    @Override
    public int indexOf(Object obj) {
        // A null probe returns -1 at once, without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListCursor listIterator(int i) {
        IndexChecks.checkIndex(i, size());
        // An empty list hands back the shared EMPTY_ITERATOR instead of a new cursor.
        return isEmpty() ? EMPTY_ITERATOR : new ListCursor(this, i);
    }

    public ImmutableList reverseView() {
        // A list of zero or one element reads the same reversed, so this list itself is returned.
        return size() <= 1 ? this : new ReversedList(this);
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // A full-range request returns this list and an empty range returns the shared empty list;
        // for example, on five elements subList(1, 4) has length 3 and becomes a view starting at
        // index 1.
        return length == size() ? this : length == 0 ? ArrayBackedList.EMPTY : new SubListView(this, fromIndex, length);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object obj) {
        throw new UnsupportedOperationException();
    }
}
