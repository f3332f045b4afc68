/*
 * Each holder creates its own SettableResultFuture when it is constructed.
 */
package unnamed;

/** The future that TaskRunnable 11 completes with its Callable's result. */
public final class FutureHolder {
    public final SettableResultFuture future = new SettableResultFuture();
}
