/*
 * Handles a sign-in result for one launch sync. It drops stale attempts, records whether the
 * player is signed in, runs the unlock action, and then tells the listener.
 */
package unnamed;

import android.app.Activity;

/** Kind 0: the sign-in answer for a launch sync; a signed-in player gets the profile's unlocks and its saved game. */
public final class SignInResultHandler implements ResultHandler {
    public final PlayGamesProfileSync sync;
    public final int attempt;
    public final Activity activity;
    public final int kind;

    public SignInResultHandler(PlayGamesProfileSync sync, int attempt, Activity activity, int kind) {
        this.sync = sync;
        this.attempt = attempt;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleResult(PendingResult result) {
        // A result for an older attempt is ignored, so a slow answer cannot overwrite a newer
        // sync's state.
        if (!this.sync.isCurrentSync(this.attempt)) {
            return;
        }
        // Signed in only when the task succeeded and its result equals Boolean.TRUE.
        boolean signedIn = result.isSuccessful() && Boolean.TRUE.equals(result.getResult());
        this.sync.enabled = signedIn;
        if (signedIn) {
            PlayGamesAuth.storeSignedInPlayer(this.activity);
        }
        // Runs even when sign-in failed; the action is given signedIn and decides for itself.
        new ConditionalUnlockAction(this.sync, this.attempt, signedIn, new PlayerProgress(this.activity), true).run(result);
        if (this.sync.listenerHolder != null && this.sync.listenerHolder.listener != null) {
            ((ProfileSyncListener) this.sync.listenerHolder.listener).onSignInResult(result.getResult(), signedIn);
        }
    }
}
