/*
 * Stateless rounding helpers.
 */
package unnamed;

/** Small number helpers. */
public final class MathUtil {
    /** The fraction of a width in pixels, at most max. */
    public static int clampedFraction(int width, float fraction, int max) {
        // Math.round rounds halves up. A width of 1080 at 0.25 gives 270, which a max of 200 caps
        // to 200.
        return Math.min(max, Math.round(width * fraction));
    }

    /** A fraction of a value, rounded, and never below min. */
    public static int computeBound(float value, float fraction, int min) {
        // A value of 10 at 0.33 rounds to 3, which a min of 5 raises to 5.
        return Math.max(min, Math.round(value * fraction));
    }

    /** The value after a prefix, e.g. withPrefix(15, "+") is "+15". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
