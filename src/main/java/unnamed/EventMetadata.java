package unnamed;

import java.util.Map;

/**
 * An immutable record of a session id, a timestamp in seconds and a map of custom keys. The map is
 * kept as passed.
 */
public final class EventMetadata {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map customKeys;

    public EventMetadata(String sessionId, long timestampSeconds, Map customKeys) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.customKeys = customKeys;
    }
}
