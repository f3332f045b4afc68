/*
 * Static bounds checks that throw IndexOutOfBoundsException with the failing values in the
 * message.
 */
package unnamed;

/** Index checks of lists and text. */
public class IndexChecks {
    /** A position may be anywhere from 0 to size, both included. */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Accepts an empty range (start == end) and end == size; start 2, end 5, size 5 passes,
        // and end 6 throws.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }
}
