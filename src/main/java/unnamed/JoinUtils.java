/*
 * Builds a string from a list, with optional prefix, postfix and per-item transform.
 */
package unnamed;

import java.util.List;

public final class JoinUtils {
    /** The items with separator between them; a null prefix, postfix or transform is left out. */
    public static String joinToString(List list, String separator, String prefix, String postfix, Subscriber transform, int mask) {
        StringBuilder builder = new StringBuilder(prefix == null ? "" : prefix);
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            // Items are added by their string form, so ["a", "b"] with ", ", "[" and "]" gives
            // "[a, b]". A null separator adds the text "null", and mask is not read.
            builder.append(transform == null ? list.get(i) : transform.invoke(list.get(i)));
        }
        return builder.append(postfix == null ? "" : postfix).toString();
    }
}
