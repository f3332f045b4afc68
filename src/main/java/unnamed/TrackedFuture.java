/*
 * AbstractResultFuture subclass whose constructor accepts the wrapper but keeps no reference to
 * it.
 */
package unnamed;

/** The future inside a WeakFutureWrapper, which its completer completes. */
public final class TrackedFuture extends AbstractResultFuture {
    public TrackedFuture(WeakFutureWrapper wrapper) {
    }
}
