/*
 * Carries the inputs of a kind-25 commit: the saved game, the kind tag and the metadata change to
 * apply.
 */
package unnamed;

/** Kind 25: commits a saved game with its new description. */
public final class TaskCall {
    public final SavedGame savedGame;
    public final int kind;
    public final SnapshotMetadataChange change;

    public TaskCall(SavedGame savedGame, int kind, SnapshotMetadataChange change) {
        this.savedGame = savedGame;
        this.kind = kind;
        this.change = change;
    }
}
