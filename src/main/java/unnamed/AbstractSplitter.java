/*
 * Search state for one text: the splitter and text are fixed at creation, and subclasses give each
 * separator's start with indexOf and its end with endOf.
 */
package unnamed;

/** Finds the separators in text for the splitter that made it. */
public abstract class AbstractSplitter {
    public final Splitter cursor;
    public final CharSequence text;

    public AbstractSplitter(Splitter cursor, CharSequence text) {
        this.cursor = cursor;
        this.text = text;
    }

    /** Start of the next separator at or after index, or -1. */
    public abstract int indexOf(int index);

    /** End of the separator that starts at index. */
    public abstract int endOf(int index);
}
