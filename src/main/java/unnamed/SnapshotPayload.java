/*
 * Immutable: the parsed payload, the save time as a long and a version number, all fixed by the
 * constructor.
 */
package unnamed;

/** A parsed profile saved game: its values and when they were saved. */
public final class SnapshotPayload {
    public final Object payload;
    public final long updatedAt;
    public final int version;

    public SnapshotPayload(Object payload, long updatedAt, int version) {
        this.payload = payload;
        this.updatedAt = updatedAt;
        this.version = version;
    }
}
