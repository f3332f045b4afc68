/*
 * An immutable wrapper that holds one StorageSize, set at construction.
 */
package unnamed;

/** The store-wide part of the client metrics. */
public final class StorageState {
    public final StorageSize size;

    public StorageState(StorageSize size) {
        this.size = size;
    }
}
