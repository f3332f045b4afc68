package unnamed;

/** The item a LinkedItem wraps. */
public final class SourceItem {
}
