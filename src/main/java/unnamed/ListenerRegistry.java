/*
 * A single shared registry whose listeners sit in a copy-on-write list.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners told of the app's last active date. */
public final class ListenerRegistry {
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();
    /**
     * Iteration sees a snapshot, so listeners can be added or removed while others are being
     * notified without a ConcurrentModificationException. Each change copies the backing array.
     */
    public final CopyOnWriteArrayList<RegisteredListener> listeners = new CopyOnWriteArrayList<>();
}
