/*
 * Pairs a clock with a map from each EventPriority to its SchedulerConfigValue; both are kept as
 * given.
 */
package unnamed;

import java.util.Map;

/** The upload schedule of each priority, with the clock it is measured on. */
public final class SchedulerConfigImpl {
    public final ClockSource clock;
    public final Map<EventPriority, SchedulerConfigValue> configs;

    public SchedulerConfigImpl(ClockSource clock, Map<EventPriority, SchedulerConfigValue> configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
