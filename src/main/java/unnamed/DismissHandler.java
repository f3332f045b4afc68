/*
 * Runs the given ActivityAction first and then dismisses the rate dialog. The action therefore
 * runs while the dialog is still showing.
 */
package unnamed;

/** Kind 5: "Later" closes the rate dialog. */
public final class DismissHandler implements Runnable {
    public final RateDialog rateDialog;
    public final int kind;
    public final ActivityAction action;

    public DismissHandler(RateDialog rateDialog, int kind, ActivityAction action) {
        this.rateDialog = rateDialog;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.run();
        this.rateDialog.dialog.dismiss();
    }
}
