/*
 * Wraps a completion Runnable; complete runs it on the caller's thread, once for every call.
 */
package unnamed;

/** A fragment's running animation; complete() runs what waits for its end. */
public final class AnimationInfo {
    public final Runnable onComplete;

    public AnimationInfo(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void complete() {
        this.onComplete.run();
    }
}
