/*
 * States are declared from lowest to highest, so enum compareTo gives their order, with DESTROYED
 * lowest.
 */
package unnamed;

/** Where an owner stands in its lifecycle, in order. */
public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED
}
