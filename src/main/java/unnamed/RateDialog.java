/*
 * Pairs an activity with a GameDialog built from it at construction; both references stay fixed
 * for the object's life.
 */
package unnamed;

import android.app.Activity;

/** The game's own "rate the app" dialog. */
public final class RateDialog {
    public final Activity activity;
    public final GameDialog dialog;

    public RateDialog(Activity activity) {
        this.activity = activity;
        this.dialog = new GameDialog(activity);
    }
}
