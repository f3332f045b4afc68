/*
 * Shows a full-screen confirm dialog with a title, a message and two buttons. Cancel only
 * dismisses. OK dismisses and then calls the CoinSpendListener held in resultHolder, so
 * resultHolder must be set to a ListenerHolder wrapping such a listener before OK is tapped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import cib.org.ballsbreaker.R;

/** A yes/no dialog; confirming tells the CoinSpendListener in resultHolder. */
public final class ConfirmDialogHelper {
    public final Activity activity;
    public final GameDialog dialog;
    public Object resultHolder;

    public ConfirmDialogHelper(Context context) {
        this.activity = (Activity) context;
        this.dialog = new GameDialog(this.activity);
    }

    public final void show(String title, String message, String cancelText, String okText) {
        // Showing a dialog for a finishing activity is skipped, so nothing happens in that case.
        if (this.activity.isFinishing()) {
            return;
        }
        GameDialog dialog = this.dialog;
        // Window.FEATURE_NO_TITLE must be requested before setContentView, or Android rejects the
        // request.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_confirm_layout);
        // A transparent background and MATCH_PARENT in both directions let the layout's own
        // drawing fill the whole window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(-1, -1);
        ((TextView) dialog.findViewById(R.id.titleTxt)).setText(title);
        ((TextView) dialog.findViewById(R.id.messageTxt)).setText(message);
        TextView cancelBtn = dialog.findViewById(R.id.cancelBtn);
        TextView okBtn = dialog.findViewById(R.id.okBtn);
        cancelBtn.setText(cancelText);
        okBtn.setText(okText);
        // Both buttons are wired through ButtonBinder, with the cancel button's action being a
        // plain dismiss.
        new ButtonBinder(cancelBtn, true).bind(dialog::dismiss);
        new ButtonBinder(okBtn, true).bind(() -> {
            // Dismissing first closes the dialog before the purchase logic runs. A wrong type in
            // resultHolder throws ClassCastException here.
            dialog.dismiss();
            ((CoinSpendListener) ((ListenerHolder) this.resultHolder).listener).onCoinPurchase();
        });
        dialog.show();
    }
}
