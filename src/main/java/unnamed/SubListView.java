/*
 * A window over another list without copying: get maps index i to offset + i in the backing list.
 * Example: offset 2 and length 3 read backing indexes 2, 3 and 4.
 */
package unnamed;

/** A view of length elements of an ImmutableList, from offset on. */
public final class SubListView extends ImmutableList {
    public final ImmutableList list;
    public final int offset;
    public final int length;

    public SubListView(ImmutableList list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        // Bounds are checked against the window, so an index that fits the backing list but lies
        // outside the window still throws.
        if (index < 0 || index >= this.length) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + this.length);
        }
        return this.list.get(this.offset + index);
    }

    @Override
    public final boolean isView() {
        return true;
    }
}
