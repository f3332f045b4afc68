/*
 * An immutable pairing of the SqliteEventStore and the UploadScheduler, so both travel as one
 * value.
 */
package unnamed;

/** Where events go: the store that keeps them and the scheduler that uploads them. */
public final class EventSink {
    public final SqliteEventStore store;
    public final UploadScheduler scheduler;

    public EventSink(SqliteEventStore store, UploadScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
