/*
 * Subclasses supply complete. invokeSuspend, which the coroutine machinery calls on resume, hands
 * the result straight to it and returns whatever it returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The state of a suspended call: resuming it runs complete with the result. */
public abstract class SuspendedCallState extends ContinuationImpl {
    public SuspendedCallState(Continuation completion) {
        super(completion);
    }

    public abstract Object complete(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return complete(result);
    }
}
