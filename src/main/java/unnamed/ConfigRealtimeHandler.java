/*
 * Pairs the realtime client with its update listeners. The LinkedHashSet keeps listeners in the
 * order they were added and ignores duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

/** Remote Config's realtime handler: the listeners to config updates and the client that streams them. */
public final class ConfigRealtimeHandler {
    public final RealtimeClient client;
    public final LinkedHashSet listeners = new LinkedHashSet();

    public ConfigRealtimeHandler(RealtimeClient client) {
        this.client = client;
    }
}
