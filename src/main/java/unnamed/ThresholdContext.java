/*
 * CoroutineContext subclass that passes its priority unchanged to the superclass.
 */
package unnamed;

/** A context whose priority is a threshold. */
public final class ThresholdContext extends CoroutineContext {
    public ThresholdContext(int priority) {
        super(priority);
    }
}
