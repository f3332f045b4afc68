/*
 * Small stateless helpers: a one-entry Bundle, mapping a message method code to an ordinal,
 * appending to a builder, and linear interpolation.
 */
package unnamed;

import android.os.Bundle;

public final class CommonUtils {
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** A message's method code is the method's ordinal plus one. */
    public static int methodOrdinal(int code) {
        // For example, method code 4 maps to ordinal 3, which ConfigMessage.dynamicMethod treats
        // as "make a new instance".
        return code - 1;
    }

    public static String appendAndClose(StringBuilder builder, String text, char end) {
        builder.append(text);
        builder.append(end);
        // Returns everything in the builder, not just the appended text.
        return builder.toString();
    }

    /** (a - b) * t + c: with a the end, b and c the start, this moves from start to end as t goes 0 to 1. */
    public static float interpolate(float a, float b, float t, float c) {
        // For example a = 10, b = 2, c = 2, t = 0.5 gives (10 - 2) * 0.5 + 2 = 6.
        return (a - b) * t + c;
    }
}
