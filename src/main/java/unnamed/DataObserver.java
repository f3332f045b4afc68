/*
 * A callback that receives a changed value.
 */
package unnamed;

public interface DataObserver {
    void onChanged(Object value);
}
