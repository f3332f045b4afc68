/*
 * Reports whether text is empty after trimming; null text throws.
 */
package unnamed;

public final class TextChecks {
    public static boolean isBlank(String text) {
        return text.trim().isEmpty();
    }
}
