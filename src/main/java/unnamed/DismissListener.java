/*
 * Has a single method with no arguments and no result.
 */
package unnamed;

/** Told when the pause screen has been closed to go on playing. */
public interface DismissListener {
    void onDismiss();
}
