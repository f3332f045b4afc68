package unnamed;

/**
 * The listener a BallView creates for itself; it holds no state.
 */
public final class BallListener {
}
