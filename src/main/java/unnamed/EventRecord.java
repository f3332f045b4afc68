/*
 * Plain mutable holder for one event's transport name, time in milliseconds and encoded payload.
 */
package unnamed;

public final class EventRecord {
    public String transportName;
    public Long eventTimeMs;
    public EncodedPayload payload;
}
