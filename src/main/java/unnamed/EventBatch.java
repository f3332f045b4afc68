/*
 * Pairs a raw events list, stored without a copy, with its transport name. DEFAULT_VALUE is a
 * constant zero.
 */
package unnamed;

import java.util.List;

/** The dropped-event counts of one transport. */
public final class EventBatch {
    public static final int DEFAULT_VALUE = 0;
    public final List events;
    public final String transportName;

    public EventBatch(List events, String transportName) {
        this.events = events;
        this.transportName = transportName;
    }
}
