package unnamed;

/** The splitter an AbstractSplitter works for. */
public final class Splitter {
}
