/*
 * Both flags arrive in one call, so implementers apply them together.
 */
package unnamed;

/** Takes a media lock's two flags: whether it is enabled and whether the player stays awake. */
public interface FlagsReceiver {
    void apply(boolean enabled, boolean stayAwake);
}
