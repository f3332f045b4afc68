/*
 * Wraps one SavedGame; get returns the same reference that the constructor was given.
 */
package unnamed;

/** An opened saved game. */
public final class SnapshotResult {
    public final SavedGame value;

    public SnapshotResult(SavedGame value) {
        this.value = value;
    }

    public final SavedGame get() {
        return this.value;
    }
}
