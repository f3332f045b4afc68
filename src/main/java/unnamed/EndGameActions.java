/*
 * Keeps a reference to the MainActivity so that end-game outcomes can be applied to it.
 */
package unnamed;

import cib.org.ballsbreaker.MainActivity;

/** The activity that carries out the end-game screen's outcome. */
public final class EndGameActions {
    public final MainActivity activity;

    public EndGameActions(MainActivity activity) {
        this.activity = activity;
    }
}
