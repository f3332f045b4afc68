/*
 * await stores a CallbackChain and returns COROUTINE_SUSPENDED; resume, which needs that stored
 * chain, resumes it, and the await that is entered again returns the value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend call that waits for a value: await suspends until resume hands the value in. */
public final class PendingCall {
    public CallbackChain waiting;

    public final Object await(Continuation continuation) {
        // A set sign bit in flags marks the re-entry: it is cleared, a failure is rethrown, and
        // the value is returned.
        if (continuation instanceof CallbackChain && (((CallbackChain) continuation).flags & Integer.MIN_VALUE) != 0) {
            CallbackChain chain = (CallbackChain) continuation;
            chain.flags &= Integer.MAX_VALUE;
            ResultUtils.throwOnFailure(chain.value);
            return chain.value;
        }
        this.waiting = new CallbackChain(this, continuation);
        return CoroutineState.COROUTINE_SUSPENDED;
    }

    public final void resume(Object value) {
        this.waiting.resumeWith(value);
    }
}
