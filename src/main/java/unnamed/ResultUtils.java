/*
 * Thin static wrappers. One rethrows a failed Kotlin Result, and the other calls a CollectBlock
 * with a continuation and returns what it gives.
 */
package unnamed;

import kotlin.ResultKt;

public final class ResultUtils {
    /** Throws the exception of a failed coroutine result. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Runs block as the scope of a suspend call; its result, or COROUTINE_SUSPENDED. */
    public static Object runScoped(CollectBlock block, ContinuationHandle continuation) {
        return block.invoke(continuation);
    }
}
