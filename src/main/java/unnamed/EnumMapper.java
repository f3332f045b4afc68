/*
 * Static helpers for null checks and for shifting an index by one.
 */
package unnamed;

public final class EnumMapper {
    /** Refuses a null among the first count elements. */
    public static void checkElements(Object[] elements, int count) {
        for (int i = 0; i < count; i++) {
            // Elements at count and beyond are not checked. A count larger than the array throws
            // ArrayIndexOutOfBoundsException.
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    /** The 1-based number of an enum value sent as its 0-based index. */
    public static int toZeroBased(int value) {
        // Adds one, so 0 becomes 1.
        return value + 1;
    }

    public static void checkNotNull(Object value) {
        // Throws instead of returning, so a null never reaches the caller.
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
