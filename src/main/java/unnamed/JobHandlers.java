/*
 * Attaches a blocking state to a coroutine job under the job's own lock.
 */
package unnamed;

public final class JobHandlers {
    /** Registers the blocking call on the job and returns the job as the handle to unregister with. */
    public static Object registerHandler(CoroutineJob job, boolean onCancelling, BlockingState state) {
        synchronized (job) {
            job.handlers.add(state);
            // A job that is already cancelled interrupts the state at once, inside the same lock
            // as the add; onCancelling is not read.
            if (job.cancelled) {
                state.interrupt();
            }
        }
        return job;
    }
}
