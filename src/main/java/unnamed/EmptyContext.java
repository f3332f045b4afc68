/*
 * A shared CoroutineContextImpl wrapping Kotlin's EmptyCoroutineContext, created once when the
 * class loads.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContext {
    public static final CoroutineContextImpl INSTANCE = new CoroutineContextImpl(EmptyCoroutineContext.INSTANCE);
}
