/*
 * Callback told which holder changed and which lifecycle event it passed through.
 */
package unnamed;

public interface LifecycleEventListener {
    void onStateChanged(LifecycleHolder source, LifecycleEvent event);
}
