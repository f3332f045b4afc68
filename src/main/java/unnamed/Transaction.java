/*
 * Immutable transport context; withPriority returns a copy that differs only in priority.
 */
package unnamed;

/** A transport context: the backend an event goes to, at a priority, with optional extras. */
public final class Transaction {
    public final String backendName;
    public final byte[] extras;
    public final EventPriority priority;

    public Transaction(String backendName, byte[] extras, EventPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public Transaction withPriority(EventPriority priority) {
        // The copy shares the same extras array rather than cloning it, so changes to those bytes
        // show in both.
        return new Transaction(this.backendName, this.extras, priority);
    }
}
