/*
 * Holds a helper that returns the MutableIdSet it is given, unchanged.
 */
package unnamed;

public final class SetBuilders {
    /** Ends the filling of a set; the set itself is the result. */
    public static MutableIdSet build(MutableIdSet set) {
        return set;
    }
}
