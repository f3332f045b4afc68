/*
 * Immutable link from a selection to its TrackGroup, returned unchanged by getTrackGroup.
 */
package unnamed;

public final class TrackSelection {
    public final TrackGroup group;

    public TrackSelection(TrackGroup group) {
        this.group = group;
    }

    public final TrackGroup getTrackGroup() {
        return this.group;
    }
}
