/*
 * ProducerHandle reads it when its buffer is full; see its send.
 */
package unnamed;

/** What a full channel does with a new value: wait for room, drop its oldest value, or drop the new one. */
public enum OverflowStrategy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
