package unnamed;

/**
 * Completes a sync for itemId only while it is still the current one, so a stale completion
 * changes nothing.
 */
public final class ConditionalUnlockAction implements TaskCompletionHandler {
    public final PlayGamesProfileSync store;
    public final int itemId;
    public final boolean requiresConfirmation;
    public final PlayerProgress confirmationHandler;
    public final boolean refreshAfterUnlock;

    public ConditionalUnlockAction(PlayGamesProfileSync store, int itemId, boolean requiresConfirmation, PlayerProgress confirmationHandler, boolean refreshAfterUnlock) {
        this.store = store;
        this.itemId = itemId;
        this.requiresConfirmation = requiresConfirmation;
        this.confirmationHandler = confirmationHandler;
        this.refreshAfterUnlock = refreshAfterUnlock;
    }

    @Override
    public final void run(PendingResult voidResult) {
        PlayGamesProfileSync store = this.store;
        int itemId = this.itemId;
        if (store.isCurrentSync(itemId)) {
            // If confirmation is not required, or the task failed, the sync finishes as
            // unsuccessful.
            if (requiresConfirmation && voidResult.isSuccessful()) {
                confirmationHandler.unlockAchievements();
                store.finishSync(itemId, true);
                if (refreshAfterUnlock) {
                    // Runs only after finishSync(itemId, true) has recorded the success.
                    store.cancelPendingSync();
                }
            } else {
                store.finishSync(itemId, false);
            }
        }
    }
}
