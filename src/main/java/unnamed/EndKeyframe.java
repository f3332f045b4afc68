/*
 * Abstract Keyframe whose subclasses implement initEndValue for their end-value work.
 */
package unnamed;

/** A keyframe that works out more once its end value is known. */
public abstract class EndKeyframe extends Keyframe {
    public abstract void initEndValue();
}
