/*
 * Implemented by the continuations that TaskRequest.continueWithTask chains after a task.
 */
package unnamed;

/** Continues a task once it completes: gets its outcome and returns the next task. */
public interface TaskRunner {
    Object runTask(PendingResult result);
}
