/*
 * Base for observers of one key; subclasses handle each change, and nothing here ever assigns
 * currentValue.
 */
package unnamed;

/** Watches one keyed value; TaskRunnable 6 hands it each new value. */
public abstract class ValueObserver {
    public final Object key;
    public Object currentValue;

    public ValueObserver(Object key) {
        this.key = key;
    }

    public abstract void onValueChanged(Object key, Object value);
}
