// Stand-in for UMP's consent form: a form ready to show. It loads nothing, so loading succeeds at
// once; its agree button records the consent, and closing the form tells the listener with no
// error.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class FormWrapper implements DialogInterface.OnDismissListener, ProcessRequest {
    public final ConsentFormResources resources;
    public final ConsentInfo consentInfo;
    public boolean prepared;
    public ConsentListener listener;

    public FormWrapper(ConsentFormResources resources, ConsentInfo consentInfo) {
        this.resources = resources;
        this.consentInfo = consentInfo;
    }

    public final void load(ConsentDialogCallback onLoaded, SignalLoader onFailed) {
        onLoaded.onFormLoaded(this);
    }

    public final void show(Activity activity, ConsentListener listener) {
        this.listener = listener;
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(this.resources.message).setPositiveButton(android.R.string.ok, (d, which) -> this.consentInfo.allowAds()).create();
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.listener.onResult(null);
    }
}
