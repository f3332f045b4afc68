/*
 * Callback that schedules an upload by transport context, attempt count and force flag.
 */
package unnamed;

/** Schedules the upload of a transport context's events. */
public interface UploadScheduler {
    void scheduleUpload(Transaction transaction, int attempt, boolean force);
}
