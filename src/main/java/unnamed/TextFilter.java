package unnamed;

/**
 * Callback for ranges of a char sequence.
 *
 */
public interface TextFilter {
    /**
     * Handles a range of the given text.
     *
     * @param src The source text
     * @param start The start position in src
     * @param end The end position in src
     */
    boolean filter (CharSequence src, int start, int end, SpanInfo dst);

    /**
     * Returns the result produced by the filter.
     */
    Object getFilterResult ();
}
