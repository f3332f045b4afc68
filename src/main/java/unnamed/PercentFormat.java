/*
 * Handles the two escape sequences of a percent-style pattern, %% and %n, and finds the first '%'
 * that is neither. appendFormatted copies a slice of the pattern into a StringBuilder with the
 * escapes expanded. findNextPlaceholder skips escapes and returns the index of the next other '%',
 * or -1 if there is none. LINE_SEPARATOR is read once, when the class loads.
 */
package unnamed;

public abstract class PercentFormat {
    // Line separator of the platform, or "\n" when it is unusual or cannot be read
    public static final String LINE_SEPARATOR;

    static {
        String separator;
        try {
            separator = System.getProperty("line.separator");
            if (!separator.matches("\\n|\\r(?:\\n)?")) {
                separator = "\n";
            }
        } catch (SecurityException e) {
            separator = "\n";
        }
        LINE_SEPARATOR = separator;
    }

    public static void appendFormatted(int start, int end, String pattern, StringBuilder message) {
        int segmentStart = start;
        for (int position = start; position < end; ) {
            int next = position + 1;
            if (pattern.charAt(position) == '%') {
                // A lone '%' at the end of the range stops the scan, but the final append still
                // copies it.
                if (next == end) break;
                char placeholder = pattern.charAt(next);
                if (placeholder == '%') {
                    // For %%, the copy stops just after the first '%', so a single '%' is emitted;
                    // for example, "a%%b" becomes "a%b".
                    message.append(pattern, segmentStart, next);
                    segmentStart = position + 2;
                    position = segmentStart;
                    continue;
                }
                if (placeholder == 'n') {
                    // For %n, the text before the '%' is copied and LINE_SEPARATOR replaces both
                    // characters.
                    message.append(pattern, segmentStart, position);
                    message.append(LINE_SEPARATOR);
                    segmentStart = position + 2;
                    position = segmentStart;
                    continue;
                }
            }
            // Any other character, including a '%' followed by something else, is kept as it is.
            position = next;
        }
        if (segmentStart < end) {
            message.append(pattern, segmentStart, end);
        }
    }

    public static int findNextPlaceholder(int begin, String pattern) {
        int index = begin;
        while (index < pattern.length()) {
            int next = index + 1;
            if (pattern.charAt(index) != '%') {
                index = next;
                continue;
            }
            // Unlike in appendFormatted, a '%' at the very end of the pattern is an error here.
            if (next >= pattern.length()) {
                throw new PatternParseException(
                        PatternParseException.formatMessage("trailing unquoted '%' character", index, -1, pattern), 7);
            }
            char c = pattern.charAt(next);
            // Escapes are skipped two characters at a time; for example, in "50%% %s" the %% at 2
            // is skipped and the result is 5.
            if (c == '%' || c == 'n') {
                index += 2;
                continue;
            }
            return index;
        }
        return -1;
    }
}
