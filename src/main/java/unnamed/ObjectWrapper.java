/*
 * A Binder subclass holding a final reference to any object.
 */
package unnamed;

import android.os.Binder;

/** Carries an object across a binder call inside this process. */
public final class ObjectWrapper extends Binder {
    public final Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }
}
