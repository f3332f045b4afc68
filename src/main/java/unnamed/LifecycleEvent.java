/*
 * The lifecycle events that LifecycleEventListener observers receive.
 */
package unnamed;

public enum LifecycleEvent {
    ON_START, ON_STOP, ON_DESTROY
}
