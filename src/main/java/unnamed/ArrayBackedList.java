/*
 * Read-only list over a prefix of an array, with the length kept apart from the array's own
 * length.
 */
package unnamed;

/** An ImmutableList of the first size elements of an array. */
public final class ArrayBackedList extends ImmutableList {
    /**
     * One shared empty list.
     */
    public static final ArrayBackedList EMPTY = new ArrayBackedList(EMPTY_ARRAY, 0);
    public final Object[] array;
    public final int size;

    public ArrayBackedList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        // Only the upper bound is checked here, and a negative index fails at the array access
        // instead. Size 2 over a length-5 array rejects index 3 even though the array holds it.
        if (index >= this.size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + this.size);
        }
        return this.array[index];
    }

    @Override
    public final boolean isView() {
        return false;
    }
}
