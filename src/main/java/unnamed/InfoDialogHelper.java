/*
 * Keeps the context and a GameDialog built from it. The context must be an Activity or the cast
 * throws ClassCastException, and resultHolder starts as null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/** A message dialog that its caller fills; resultHolder carries the caller's listener. */
public final class InfoDialogHelper {
    public final int kind;
    public final Object context;
    public final Object dialog;
    public Object resultHolder;

    public InfoDialogHelper(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        this.dialog = new GameDialog((Activity) context);
    }
}
