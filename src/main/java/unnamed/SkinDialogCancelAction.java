/*
 * Runs as a button action that only closes the dialog holder, so no skin is changed or saved.
 */
package unnamed;

/** Kind 6: Cancel on the new-skin dialog closes it and keeps the current skin. */
public final class SkinDialogCancelAction implements Runnable {
    public final int kind;
    public final DialogHolder holder;

    public SkinDialogCancelAction(int kind, DialogHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.close();
    }
}
