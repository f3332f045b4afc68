/*
 * concat places the int in decimal between the two strings; a null string appears as "null".
 */
package unnamed;

/** String building helpers. */
public final class Strings {
    public static String concat(String before, int value, String after) {
        return before + value + after;
    }
}
