/*
 * Holds a priority's delta, maxAllowedDelay and flags as fixed fields. The unit of the two longs
 * is not set here.
 */
package unnamed;

import java.util.Set;

/** When a priority's uploads run: the usual delay, the longest delay and the conditions. */
public final class SchedulerConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<SchedulerFlag> flags;

    public SchedulerConfigValue(long delta, long maxAllowedDelay, Set<SchedulerFlag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
