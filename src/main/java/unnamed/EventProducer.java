/*
 * fire walks a copy of the list in order, so handlers added or removed during the loop don't
 * disturb it.
 */
package unnamed;

import java.util.ArrayList;

/** Hands each subscribed handler to a callback. */
public final class EventProducer {
    public final ArrayList<Object> handlers = new ArrayList<>();

    public final void fire(Subscriber callback) {
        for (Object handler : new ArrayList<>(this.handlers)) {
            callback.invoke(handler);
        }
    }
}
