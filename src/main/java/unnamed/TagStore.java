package unnamed;

/** Where tags are kept. */
public final class TagStore {
}
