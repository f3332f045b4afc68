package unnamed;

/**
 * A callback that receives an int value and an extra object.
 */
public interface IntValueListener {
    void onNotified(int value, Object extra);
}
