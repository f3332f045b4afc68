/*
 * Immutable holder of one track type code.
 */
package unnamed;

/** Tracks of one type, whose buffer budget BufferBudgetController sets. */
public final class TrackGroup {
    public final int type;

    public TrackGroup(int type) {
        this.type = type;
    }
}
