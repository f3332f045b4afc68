/*
 * Implemented by the continuations passed to TaskRequest.onSuccessTask.
 */
package unnamed;

/** A function of one value. */
public interface UnaryFunction {
    Object apply(Object value);
}
