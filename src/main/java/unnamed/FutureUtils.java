/*
 * Chains a fresh SettableResultFuture onto an input future. Each helper registers a listener on
 * the given executor and completes the output from the input's outcome, so the output never
 * settles before the input.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

public final class FutureUtils {
    /** The function's result on the input's value; a failed input fails the result. */
    public static ListenableFuture transform(ListenableFuture input, Function function, Executor executor) {
        SettableResultFuture output = new SettableResultFuture();
        input.addListener(() -> {
            try {
                // An exception thrown by the function also fails the output, through the general
                // catch.
                output.set(function.apply(input.get()));
            } catch (ExecutionException e) {
                // Unwraps the ExecutionException, so the output fails with the input's own cause.
                output.setException(e.getCause());
            } catch (Exception e) {
                output.setException(e);
            }
        }, executor);
        return output;
    }

    /** The input's value, or the fallback's result when the input failed with the given type. */
    public static ListenableFuture catching(ListenableFuture input, Class type, Function fallback, Executor executor) {
        SettableResultFuture output = new SettableResultFuture();
        input.addListener(() -> {
            try {
                output.set(input.get());
            } catch (ExecutionException e) {
                // If type is IOException, an input that fails with an IOException takes the
                // fallback's value, while an IllegalStateException failure passes through
                // unchanged.
                if (type.isInstance(e.getCause())) {
                    output.set(fallback.apply(e.getCause()));
                } else {
                    output.setException(e.getCause());
                }
            } catch (Exception e) {
                output.setException(e);
            }
        }, executor);
        return output;
    }
}
