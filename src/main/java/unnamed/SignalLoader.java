/*
 * Holds a kind and a target object. onFailure always treats the target as a ConsentListener.
 */
package unnamed;

/**
 * Kind 26 passes a consent form's error to the ConsentListener in target; a cancellation token
 * keeps the task it cancels in target.
 */
public final class SignalLoader {
    public final int kind;
    public final Object target;

    public SignalLoader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Does not check kind, so a target that is not a ConsentListener throws ClassCastException.
     */
    public final void onFailure(Object error) {
        ((ConsentListener) this.target).onResult(error);
    }
}
