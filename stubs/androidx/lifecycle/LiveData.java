// Stand-in for AndroidX LiveData: holds a value and hands each new one to its active observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ObserverWrapper;

public class LiveData {
    // Marks "no value yet" and "nothing posted".
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public final ArrayList<ObserverWrapper> observers = new ArrayList<>();
    // Number of active observers, and whether that number is being changed.
    public int activeCount;
    public boolean changingActiveState;
    public Object data = NOT_SET;
    // The value posted from another thread, until DispatchRunnable 21 sets it.
    public volatile Object pendingData = NOT_SET;
    public int version = -1;

    /** Called when the first observer becomes active. */
    public void onActive() {
    }

    /** Called when the last observer becomes inactive. */
    public void onInactive() {
    }

    /** Sets the value and hands it to the active observers. */
    public void setValue(Object value) {
        // No main-thread check is made, unlike LiveData, which throws when setValue is called from
        // another thread.
        this.version++;
        this.data = value;
        dispatchingValue(null);
    }

    /** Hands the value to one observer, or to every observer when initiator is null. */
    public void dispatchingValue(ObserverWrapper initiator) {
        List<ObserverWrapper> targets = initiator != null ? Collections.singletonList(initiator) : new ArrayList<>(this.observers);
        for (ObserverWrapper wrapper : targets) {
            if (!wrapper.active) {
                continue;
            }
            if (!wrapper.shouldBeActive()) {
                wrapper.setActive(false);
                continue;
            }
            if (wrapper.lastVersion < this.version) {
                wrapper.lastVersion = this.version;
                wrapper.observer.onChanged(this.data);
            }
        }
    }
}
