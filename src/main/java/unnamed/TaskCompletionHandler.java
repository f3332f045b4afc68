/*
 * Single-method callback whose run receives the finished task's PendingResult.
 */
package unnamed;

/** Hears a completed task. */
public interface TaskCompletionHandler {
    void run(PendingResult result);
}
