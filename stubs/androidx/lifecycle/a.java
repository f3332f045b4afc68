// Stand-in for AndroidX Lifecycle's LifecycleRegistry (obfuscated as a): keeps an owner's state and tells observers of each event.
package androidx.lifecycle;

import java.util.ArrayList;

import unnamed.LifecycleEvent;
import unnamed.LifecycleEventListener;
import unnamed.LifecycleHandle;
import unnamed.LifecycleHolder;
import unnamed.LifecycleState;

public class a implements LifecycleHandle {
    public final LifecycleHolder owner;
    // The current state.
    public LifecycleState c = LifecycleState.INITIALIZED;
    public final ArrayList<LifecycleEventListener> observers = new ArrayList<>();

    public a(LifecycleHolder owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleEventListener observer) {
        this.observers.add(observer);
        // An observer added after the start hears the start at once.
        if (this.c == LifecycleState.STARTED) {
            observer.onStateChanged(this.owner, LifecycleEvent.ON_START);
        }
    }

    @Override
    public void removeObserver(LifecycleEventListener observer) {
        this.observers.remove(observer);
    }

    /** Moves to the given state and tells every observer of the event. */
    public void handleLifecycleEvent(LifecycleEvent event, LifecycleState state) {
        this.c = state;
        for (LifecycleEventListener observer : new ArrayList<>(this.observers)) {
            observer.onStateChanged(this.owner, event);
        }
    }
}
