/*
 * Serves as two callbacks, chosen by which interface method is called. handleResult treats target
 * as a PlayGamesProfileSync and arg as a Context, while runTask treats target as a ConfigCache and
 * arg as a ConfigPayload.
 */
package unnamed;

import android.content.Context;

/**
 * Kind 7: the answer to a sign-in started by PlayGamesProfileSync.beginSignIn. Kind 1: once a
 * fetched config is written to its cache, the cache serves it and the task gives it.
 */
public final class ReplyChannel implements ResultHandler, TaskRunner {
    public final Object target;
    public final int kind;
    public final Object arg;

    public ReplyChannel(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    /**
     * enabled becomes true only for a successful task whose result equals Boolean.TRUE. The
     * listener hears the raw result even on failure, and hears it after enabled is set.
     */
    @Override
    public final void handleResult(PendingResult result) {
        PlayGamesProfileSync sync = (PlayGamesProfileSync) this.target;
        sync.enabled = result.isSuccessful() && Boolean.TRUE.equals(result.getResult());
        if (sync.enabled) {
            PlayGamesAuth.storeSignedInPlayer((Context) this.arg);
        }
        if (sync.listenerHolder != null && sync.listenerHolder.listener != null) {
            ((ProfileSyncListener) sync.listenerHolder.listener).onSignInResult(result.getResult(), sync.enabled);
        }
    }

    /**
     * A failure passes the same exception on and leaves the cache untouched. On success the
     * cache's value is set before the completed task is returned, so anyone who sees the result
     * also finds it in the cache. The incoming task's own value is not used.
     */
    @Override
    public final Object runTask(PendingResult result) {
        if (!result.isSuccessful()) {
            return Tasks.forException(result.getException());
        }
        ((ConfigCache) this.target).value = (ConfigPayload) this.arg;
        return Tasks.forResult(this.arg);
    }
}
