package unnamed;

/** The extra info an overlay may carry. */
public final class m85 {
}
