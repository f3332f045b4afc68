/*
 * Ignores the result it is handed and always calls onPause on the sync, whatever the outcome of
 * the upload.
 */
package unnamed;

/** Kind 3: the profile upload is over, so the sync takes new requests again. */
public final class SnapshotCallback implements ResultHandler {
    public final PlayGamesProfileSync sync;
    public final int kind;

    public SnapshotCallback(PlayGamesProfileSync sync, int kind) {
        this.sync = sync;
        this.kind = kind;
    }

    @Override
    public final void handleResult(PendingResult result) {
        this.sync.onPause();
    }
}
