/*
 * Carries only its kind number, fixed at construction, and no other state.
 */
package unnamed;

/** Kind 29: opens the player's profile saved game. */
public final class SnapshotRequest {
    public final int kind;

    public SnapshotRequest(int kind) {
        this.kind = kind;
    }
}
