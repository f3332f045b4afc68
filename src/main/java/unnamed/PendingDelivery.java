/*
 * Immutable pairing of a ListHandler with the string tag its list carries.
 */
package unnamed;

/** A tagged list waiting to be handed to its handler (TaskRunnable 22). */
public final class PendingDelivery {
    public final ListHandler handler;
    public final String tag;

    public PendingDelivery(ListHandler handler, String tag) {
        this.handler = handler;
        this.tag = tag;
    }
}
