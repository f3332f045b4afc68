/*
 * Single-method callback that receives an activity's result as an untyped Object.
 */
package unnamed;

public interface ActivityResultCallback {
    void onResult(Object result);
}
