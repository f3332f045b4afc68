/*
 * Carries a kind and a done flag fixed at construction, and a callback that the caller sets
 * afterwards.
 */
package unnamed;

/** Kind 8: holds the callback that runs after the new-skin dialog closes. */
public final class SkinDialogCallbacks {
    public final int kind;
    public final boolean done;
    public Runnable callback;

    public SkinDialogCallbacks(int kind, boolean done) {
        this.kind = kind;
        this.done = done;
    }
}
