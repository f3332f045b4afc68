/*
 * Holds one ActivityResultCallback in a final field set at construction.
 */
package unnamed;

/** A registered result callback, by key. */
public final class CallbackEntry {
    public final ActivityResultCallback callback;

    public CallbackEntry(ActivityResultCallback callback) {
        this.callback = callback;
    }
}
