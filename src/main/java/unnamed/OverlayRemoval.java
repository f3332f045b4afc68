/*
 * Pairs an activity with an overlay, both held as plain Object references that never change after
 * construction.
 */
package unnamed;

/**
 * An overlay to take off the main screen, and the activity it covers.
 */
public final class OverlayRemoval {
    public final Object activity;
    public final Object overlay;

    public OverlayRemoval(Object activity, Object overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }
}
