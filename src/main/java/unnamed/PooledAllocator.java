/*
 * Tracks an allocation count and a target size; setTargetSize is synchronized on the allocator.
 */
package unnamed;

/** Media buffer memory, handed out in 64 KiB allocations up to a target size. */
public final class PooledAllocator implements MediaAllocator {
    public int allocatedCount;
    public int targetSize;

    public final synchronized void setTargetSize(int targetSize) {
        this.targetSize = targetSize;
    }
}
