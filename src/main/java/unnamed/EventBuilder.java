/*
 * Callers fill these mutable fields before calling build. build passes the builder itself to
 * LogEvent, so unset fields arrive as null or zero.
 */
package unnamed;

import java.util.Map;

/** Collects an event's fields; build makes the LogEvent. */
public final class EventBuilder {
    public Map metadata;
    public String transportName;
    public long eventTimeMs;
    public long uptimeMs;
    public EncodedPayload encodedPayload;
    public Integer code;
    public Integer productId;
    public String pseudonymousId;
    public byte[] clearBlob;
    public byte[] encryptedBlob;

    public LogEvent build() {
        return new LogEvent(this);
    }
}
