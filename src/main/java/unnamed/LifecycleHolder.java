/*
 * Exposes the LifecycleHandle through which a holder's lifecycle can be observed.
 */
package unnamed;

/** Something with a lifecycle, such as an activity. */
public interface LifecycleHolder {
    LifecycleHandle getLifecycle();
}
