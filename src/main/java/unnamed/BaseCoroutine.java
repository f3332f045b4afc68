/*
 * Swaps the argument order of create: SuspendLambda's create(value, completion) forwards to the
 * abstract create(completion, value), which subclasses implement to build a fresh coroutine for
 * each call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** A suspend lambda whose create takes the completion first and then the receiver. */
public abstract class BaseCoroutine extends SuspendLambda {
    public BaseCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
