package unnamed;

/** The caller a suspend call of a flow returns to. */
public interface ContinuationHandle {
}
