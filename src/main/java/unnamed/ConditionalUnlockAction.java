package unnamed;

/**
 * Completes a sync for attempt only while it is still the current one, so a stale completion
 * changes nothing.
 */
public final class ConditionalUnlockAction implements TaskCompletionHandler {
    public final PlayGamesProfileSync sync;
    public final int attempt;
    public final boolean requiresConfirmation;
    public final PlayerProgress progress;
    public final boolean refreshAfterUnlock;

    public ConditionalUnlockAction(PlayGamesProfileSync sync, int attempt, boolean requiresConfirmation, PlayerProgress progress, boolean refreshAfterUnlock) {
        this.sync = sync;
        this.attempt = attempt;
        this.requiresConfirmation = requiresConfirmation;
        this.progress = progress;
        this.refreshAfterUnlock = refreshAfterUnlock;
    }

    @Override
    public final void run(PendingResult voidResult) {
        PlayGamesProfileSync sync = this.sync;
        int attempt = this.attempt;
        if (sync.isCurrentSync(attempt)) {
            // If confirmation is not required, or the task failed, the sync finishes as
            // unsuccessful.
            if (requiresConfirmation && voidResult.isSuccessful()) {
                progress.unlockAchievements();
                sync.finishSync(attempt, true);
                if (refreshAfterUnlock) {
                    // Runs only after finishSync(attempt, true) has recorded the success.
                    sync.syncNow();
                }
            } else {
                sync.finishSync(attempt, false);
            }
        }
    }
}
