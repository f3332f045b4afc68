/*
 * Defers one call: running it calls loadRemoteSnapshot on the sync, on whatever thread runs it.
 */
package unnamed;

/** Loads the profile saved game of a sync. */
public final class SnapshotRunnable implements Runnable {
    public final PlayGamesProfileSync sync;

    public SnapshotRunnable(PlayGamesProfileSync sync) {
        this.sync = sync;
    }

    @Override
    public final void run() {
        this.sync.loadRemoteSnapshot();
    }
}
