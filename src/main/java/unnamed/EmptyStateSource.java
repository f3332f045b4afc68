/*
 * Implementers say whether they are active and supply a StateSnapshot.
 */
package unnamed;

public interface EmptyStateSource {
    boolean isActive();

    StateSnapshot getSnapshot();
}
