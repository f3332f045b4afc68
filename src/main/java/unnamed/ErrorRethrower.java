/*
 * Implemented by types that handle a WrappedFailure; the result is typed Object.
 */
package unnamed;

public interface ErrorRethrower {
    Object rethrowError(WrappedFailure error);
}
