/*
 * Holds DEFAULT as 0; the static block also reads Constants.VALUE and discards it.
 */
package unnamed;

public abstract class DefaultValues {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        int ignored = Constants.VALUE;
    }
}
