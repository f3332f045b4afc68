/*
 * Runtime exception that carries an int kind beside its message; formatMessage builds such
 * messages by bracketing the faulty span.
 */
package unnamed;

/** A log message pattern that cannot be parsed. */
public final class PatternParseException extends RuntimeException {
    public final int kind;

    public PatternParseException(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    /** The message with the faulty part of pattern (start to end, or to its end when end is -1) in brackets. */
    public static String formatMessage(String message, int start, int end, String pattern) {
        if (end < 0) {
            end = pattern.length();
        }
        // For example, message bad, start 2, end 4 and pattern abcdef give bad: ab[cd]ef; with end
        // -1 the result is bad: ab[cdef].
        return message + ": " + pattern.substring(0, start) + "[" + pattern.substring(start, end) + "]" + pattern.substring(end);
    }
}
