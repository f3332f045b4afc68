/*
 * A Dialog bound to the given activity, adding no behaviour of its own.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/** The game's dialog window. */
public class GameDialog extends Dialog {
    public GameDialog(Activity activity) {
        super(activity);
    }
}
