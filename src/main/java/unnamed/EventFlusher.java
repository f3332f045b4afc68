/*
 * Holds only the TransportHolder it works on and has no methods of its own.
 */
package unnamed;

/** Sends the reports waiting in a transport's queue now (TaskRunnable 20). */
public final class EventFlusher {
    public final TransportHolder transportHolder;

    public EventFlusher(TransportHolder transportHolder) {
        this.transportHolder = transportHolder;
    }
}
