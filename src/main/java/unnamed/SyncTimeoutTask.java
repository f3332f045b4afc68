/*
 * Scheduled once per attempt. When it runs it does nothing unless that attempt is still the
 * current sync, so a timeout from an earlier attempt can't end a newer one.
 */
package unnamed;

/** Kind 0: a launch sync still running after its time is over ends as failed. */
public final class SyncTimeoutTask implements Runnable {
    public final int attempt;
    public final int kind;
    public final PlayGamesProfileSync sync;

    public SyncTimeoutTask(int attempt, int kind, PlayGamesProfileSync sync) {
        this.attempt = attempt;
        this.kind = kind;
        this.sync = sync;
    }

    @Override
    public final void run() {
        if (!this.sync.isCurrentSync(this.attempt)) {
            return;
        }
        // The attempt is marked failed first. Only then does a registered listener hear null and
        // false; with no listener, nothing is told.
        this.sync.finishSync(this.attempt, false);
        if (this.sync.listenerHolder != null && this.sync.listenerHolder.listener != null) {
            ((ProfileSyncListener) this.sync.listenerHolder.listener).onSignInResult(null, false);
        }
    }
}
