/*
 * Immutable byte limits, both fixed at construction.
 */
package unnamed;

/** Limits of the event store: its whole size, and the largest payload kept inline. */
public final class StoreConfig {
    /**
     * 10485760 bytes is 10 MiB of storage in total, and 81920 bytes is 80 KiB per inline payload.
     */
    public static final StoreConfig DEFAULT = new StoreConfig(10485760L, 81920);
    public final long maxStorageBytes;
    public final int maxPayloadBytes;

    public StoreConfig(long maxStorageBytes, int maxPayloadBytes) {
        this.maxStorageBytes = maxStorageBytes;
        this.maxPayloadBytes = maxPayloadBytes;
    }
}
