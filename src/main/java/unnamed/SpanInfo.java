package unnamed;

/** What is known of a span of text that a TextFilter is handed. */
public final class SpanInfo {
}
