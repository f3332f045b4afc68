/*
 * One shared, empty extensions object; empty() always returns that same EMPTY instance.
 */
package unnamed;

/** The protobuf extensions a parse knows; the seeds use none. */
public final class ParseExtensions {
    public static final ParseExtensions EMPTY = new ParseExtensions();

    public static ParseExtensions empty() {
        return EMPTY;
    }
}
