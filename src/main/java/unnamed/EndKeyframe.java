package unnamed;

/** A keyframe that works out more once its end value is known. */
public abstract class EndKeyframe extends AmountCappedItem {
    public abstract void initEndValue();
}
