/*
 * Per-listener bookkeeping: a set of event flags plus the notified and released flags, both false
 * at first.
 */
package unnamed;

import java.util.HashSet;

/** A registered listener, the event flags it has been told of since it last looked, and whether it was told at all. */
public final class ListenerRegistration {
    public final Object listener;
    /**
     * This is a set, so an event flag recorded twice is kept once.
     */
    public final HashSet<Integer> eventFlags = new HashSet<>();
    public boolean notified;
    public boolean released;

    public ListenerRegistration(Object listener) {
        this.listener = listener;
    }
}
