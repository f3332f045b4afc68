/*
 * A single-method executor that callers hand work to for running later.
 */
package unnamed;

/** Runs a task on the next draw of a window. */
public interface DrawExecutor {
    void execute(Runnable runnable);
}
