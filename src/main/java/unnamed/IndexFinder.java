/*
 * Finds separator positions in a CharSequence for a splitter, in one of two modes. Mode 0 scans
 * characters one by one against a CharPredicate. Any other mode uses a regex Matcher held in an
 * InstanceHolder. indexOf returns the start of the next match at or after an index, or -1. endOf
 * returns where that match ends. In regex mode endOf reads the state left by the matcher's last
 * find, so it is only meaningful right after indexOf returned a match.
 */
package unnamed;

import java.util.regex.Matcher;

public final class IndexFinder extends AbstractSplitter {
    /**
     * Holds a CharPredicate in mode 0, otherwise an InstanceHolder wrapping a Matcher; a mismatch
     * fails at the cast.
     */
    public final Object pattern;
    public final int mode;

    public IndexFinder(Splitter cursor, CharSequence text, Object pattern, int mode) {
        super(cursor, text);
        this.mode = mode;
        this.pattern = pattern;
    }

    @Override
    public final int indexOf(int index) {
        switch (mode) {
            case 0: {
                CharSequence search = this.text;
                int len = search.length();
                // The start index is checked against the text length before scanning.
                IndexChecks.checkIndex(index, len);
                while (index < len) {
                    if (((CharPredicate) pattern).matches(search.charAt(index))) {
                        return index;
                    }
                    index++;
                }
                return -1;
            }
            default: {
                Matcher matcher = (Matcher) ((InstanceHolder) pattern).value;
                if (matcher.find(index)) {
                    return matcher.start();
                }
                return -1;
            }
        }
    }

    @Override
    public final int endOf(int index) {
        switch (mode) {
            case 0: {
                // A predicate match is always one character long: a match at 3 ends at 4.
                return index + 1;
            }
            default: {
                Matcher matcher = (Matcher) ((InstanceHolder) pattern).value;
                // The index argument is ignored; the end comes from the matcher's most recent
                // successful find.
                return matcher.end();
            }
        }
    }
}
