/*
 * Checks when it runs whether the selection it was posted for is still current, and scrolls to the
 * selected card only if so.
 */
package unnamed;

/** Re-centres the selected cannon card once a selection has settled, unless a newer one came. */
public final class SelectionRunnable implements Runnable {
    public final CannonSelectorFragment fragment;
    public final int generation;
    public final int cannonId;
    public final int kind;

    public SelectionRunnable(CannonSelectorFragment fragment, int generation, int cannonId, int kind) {
        this.fragment = fragment;
        this.generation = generation;
        this.cannonId = cannonId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CannonSelectorFragment fragment = this.fragment;
        // All three checks must pass. The view must still exist, no newer selection may have
        // raised the counter, and the same cannon must still be selected. Example: posted with
        // generation 3, a later tap makes the counter 4, so this run does nothing.
        if (fragment.rootView != null && this.generation == fragment.selectionCounter && this.cannonId == fragment.selectedCannonId) {
            fragment.scrollToCard(fragment.selectedIndex, true);
        }
    }
}
