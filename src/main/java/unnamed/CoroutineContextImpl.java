/*
 * Wraps a Kotlin CoroutineContext, and returns an existing wrapper from plus when the sum is
 * unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** A coroutine context; plus keeps the same object when nothing is added. */
public final class CoroutineContextImpl {
    public final CoroutineContext context;

    public CoroutineContextImpl(CoroutineContext context) {
        this.context = context;
    }

    public final CoroutineContextImpl plus(CoroutineContextImpl other) {
        CoroutineContext sum = this.context.plus(other.context);
        // For example, adding an empty context returns this, and adding to an empty context
        // returns other, so no new wrapper is made.
        return sum == this.context ? this : sum == other.context ? other : new CoroutineContextImpl(sum);
    }

    @Override
    public final String toString() {
        return this.context.toString();
    }
}
