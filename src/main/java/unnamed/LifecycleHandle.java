/*
 * Lets listeners be added to and removed from a lifecycle's observers.
 */
package unnamed;

/** A lifecycle that tells its observers of each event. */
public interface LifecycleHandle {
    void addObserver(LifecycleEventListener observer);

    void removeObserver(LifecycleEventListener observer);
}
