/*
 * WrappedFailure restricted to an IllegalStateException cause together with error details.
 */
package unnamed;

public final class IllegalStateFailure extends WrappedFailure {
  public IllegalStateFailure(
      IllegalStateException cause, ErrorDetails errorDetails) {
    super(cause, errorDetails);
  }
}
