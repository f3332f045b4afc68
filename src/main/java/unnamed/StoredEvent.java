/*
 * An immutable triple of row id, transport context and event; the id is the events row it was read
 * from.
 */
package unnamed;

/** An event read back from the store with its row id and transport context. */
public final class StoredEvent {
    public final long id;
    public final Transaction transaction;
    public final LogEvent event;

    public StoredEvent(long id, Transaction transaction, LogEvent event) {
        this.id = id;
        this.transaction = transaction;
        this.event = event;
    }
}
