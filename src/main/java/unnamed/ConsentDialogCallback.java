/*
 * When a consent form loads, shows it on the stored activity with the stored listener.
 */
package unnamed;

import android.app.Activity;

/** Kind 17: shows a loaded consent form on the activity. */
public final class ConsentDialogCallback {
    public final Activity activity;
    public final int kind;
    public final ConsentListener listener;

    public ConsentDialogCallback(Activity activity, int kind, ConsentListener listener) {
        this.activity = activity;
        this.kind = kind;
        this.listener = listener;
    }

    public final void onFormLoaded(FormWrapper form) {
        // kind is not read here.
        form.show(this.activity, this.listener);
    }
}
