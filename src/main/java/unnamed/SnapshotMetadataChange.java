/*
 * Holds five values fixed at construction. The number fields are boxed Longs and the images are
 * plain Objects, so each one can be null; nothing here checks or converts them.
 */
package unnamed;

/** What a commit changes in a saved game's description. */
public final class SnapshotMetadataChange {
    public final String description;
    public final Long playedTimeMillis;
    public final Object coverImage;
    public final Object coverImageUri;
    public final Long progressValue;

    public SnapshotMetadataChange(String description, Long playedTimeMillis, Object coverImage, Object coverImageUri, Long progressValue) {
        this.description = description;
        this.playedTimeMillis = playedTimeMillis;
        this.coverImage = coverImage;
        this.coverImageUri = coverImageUri;
        this.progressValue = progressValue;
    }
}
