// Stand-in for AndroidX Lifecycle's LifecycleRegistry: keeps an owner's state and tells observers of each event.
package androidx.lifecycle;

import java.util.ArrayList;

import unnamed.LifecycleEvent;
import unnamed.LifecycleEventListener;
import unnamed.LifecycleHandle;
import unnamed.LifecycleHolder;
import unnamed.LifecycleState;

public class LifecycleRegistry implements LifecycleHandle {
    public final LifecycleHolder owner;
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList<LifecycleEventListener> observers = new ArrayList<>();

    public LifecycleRegistry(LifecycleHolder owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleEventListener observer) {
        this.observers.add(observer);
        // An observer added after the start hears the start at once.
        if (this.state == LifecycleState.STARTED) {
            observer.onStateChanged(this.owner, LifecycleEvent.ON_START);
        }
    }

    @Override
    public void removeObserver(LifecycleEventListener observer) {
        this.observers.remove(observer);
    }

    /** Moves to the given state and tells every observer of the event. */
    public void handleLifecycleEvent(LifecycleEvent event, LifecycleState state) {
        this.state = state;
        for (LifecycleEventListener observer : new ArrayList<>(this.observers)) {
            observer.onStateChanged(this.owner, event);
        }
    }
}
