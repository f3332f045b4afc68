/*
 * An empty final class with no state.
 */
package unnamed;

public final class MyOwner {
}
