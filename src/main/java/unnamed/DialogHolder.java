/*
 * Owns a GameDialog built for the given activity. close dismisses it first and then runs the
 * Runnable found through callbackHolder.
 */
package unnamed;

import android.app.Activity;

/** A dialog with its activity and the holder of its after-close callback. */
public final class DialogHolder {
    public final Activity activity;
    public final GameDialog dialog;
    public Object callbackHolder;

    public DialogHolder(Activity activity) {
        this.activity = activity;
        this.dialog = new GameDialog(activity);
    }

    /** Closes the dialog and runs the after-close callback. */
    public final void close() {
        this.dialog.dismiss();
        // callbackHolder must be null or a SkinDialogCallbacks, or the cast throws. If the holder
        // or its callback is null, nothing runs after the dismiss.
        SkinDialogCallbacks callbacks = (SkinDialogCallbacks) this.callbackHolder;
        if (callbacks != null && callbacks.callback != null) {
            callbacks.callback.run();
        }
    }
}
