package unnamed;

/** A future completed by whoever holds it. */
public final class SettableResultFuture extends AbstractResultFuture {
}
