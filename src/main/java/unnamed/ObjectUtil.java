/*
 * Null-tolerant equality; a non-null a with a null b gives false through a.equals(null).
 */
package unnamed;

public final class ObjectUtil {
    /** Equal when both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
