/*
 * Appends to the caller's builder, which keeps the parts afterwards; any text already in the
 * builder comes first in the result.
 */
package unnamed;

public final class StringHelper {
    /** Appends the three parts to the builder and returns its text. */
    public static String join(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
