package unnamed;

/** The secret of the shared flag storage. */
public final class SharedSecret {
}
