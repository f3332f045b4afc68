/*
 * Plain keyframe data: the start frame, an optional end frame, and the values at both ends.
 */
package unnamed;

/** A keyframe: the value at startFrame and the value it moves to by endFrame. */
public class Keyframe {
    public float startFrame;
    public Float endFrame;
    public Object startValue;
    public Object endValue;

    /** A keyframe that holds its value throughout. */
    public boolean isStatic() {
        // This compares references, not equals. A keyframe from KeyframeFactory's non-animated
        // path holds one object in both fields and so is static, and two null values also count as
        // static.
        return this.startValue == this.endValue;
    }
}
