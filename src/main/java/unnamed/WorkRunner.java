/*
 * Owns one SettableResultFuture, created with the runner and never replaced.
 */
package unnamed;

/** Runs one piece of work; a cancellation of its future is passed on to the worker's (TaskRunnable default). */
public final class WorkRunner {
    public final SettableResultFuture future = new SettableResultFuture();
}
