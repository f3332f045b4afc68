/*
 * Wraps a MainActivity reference so another object can reach its owning screen.
 */
package unnamed;

import cib.org.ballsbreaker.MainActivity;

/** The main screen, as the owner of a CannonChangeCallback. */
public final class ActivityRef {
    public final MainActivity activity;

    public ActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
