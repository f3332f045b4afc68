/*
 * The callback that tasks call with their finished PendingResult.
 */
package unnamed;

/** Hears a task's outcome once it completes. */
public interface ResultHandler {
    void handleResult(PendingResult result);
}
