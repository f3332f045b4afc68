// Stand-in for AndroidX LiveData (obfuscated as b): holds a value and hands each new one to its active observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ObserverWrapper;

public class b {
    // Marks "no value yet" and "nothing posted".
    public static final Object k = new Object();
    public final Object a = new Object();
    public final ArrayList<ObserverWrapper> observers = new ArrayList<>();
    // Number of active observers, and whether that number is being changed.
    public int c;
    public boolean d;
    public Object e = k;
    // The value posted from another thread, until DispatchRunnable 21 sets it.
    public volatile Object f = k;
    public int version = -1;

    /** Called when the first observer becomes active. */
    public void f() {
    }

    /** Called when the last observer becomes inactive. */
    public void g() {
    }

    /** Sets the value and hands it to the active observers. */
    public void j(Object value) {
        this.version++;
        this.e = value;
        c(null);
    }

    /** Hands the value to one observer, or to every observer when initiator is null. */
    public void c(ObserverWrapper initiator) {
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
                wrapper.observer.onChanged(this.e);
            }
        }
    }
}
