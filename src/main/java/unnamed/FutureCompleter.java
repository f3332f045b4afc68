/*
 * tag and future start null. Each completer creates its own cancellationFuture.
 */
package unnamed;

/** Completes a WeakFutureWrapper; cancellationFuture completes when that future is cancelled. */
public final class FutureCompleter {
    public Object tag;
    public WeakFutureWrapper future;
    public final SettableResultFuture cancellationFuture = new SettableResultFuture();
}
