/*
 * An immutable pair of byte counts, current then maximum, set once by the constructor.
 */
package unnamed;

/** The store's size in bytes and its limit. */
public final class StorageSize {
    public final long currentBytes;
    public final long maxBytes;

    public StorageSize(long currentBytes, long maxBytes) {
        this.currentBytes = currentBytes;
        this.maxBytes = maxBytes;
    }
}
