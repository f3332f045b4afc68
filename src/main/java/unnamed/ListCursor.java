/*
 * A two-way ListIterator over an ImmutableList that reads in place and rejects set and add.
 * position is the index the next call to next() would return, so it lies between 0 and size. next
 * and previous each move it one step.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** Walks an ImmutableList both ways from a position, refusing changes. */
public final class ListCursor extends ReadOnlyIterator implements ListIterator {
    public final ImmutableList list;
    public int position;

    public ListCursor(ImmutableList list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        // Checks the list's current size on every call.
        return this.position < this.list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.list.get(this.position++);
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Decrements before reading. From position 3 in a three-element list, previous() returns
        // index 2 and leaves position at 2, so a following next() returns that same element.
        return this.list.get(--this.position);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final int previousIndex() {
        // This is -1 at the start of the list, as the ListIterator contract requires.
        return this.position - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }
}
