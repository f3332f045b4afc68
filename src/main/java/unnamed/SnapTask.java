/*
 * An immutable pair of the fragment and a card position, captured so the scroll can run later.
 */
package unnamed;

/** The card position the cannon carousel scrolls to once its cards are laid out. */
public final class SnapTask {
    public final CannonSelectorFragment fragment;
    public final int position;

    public SnapTask(CannonSelectorFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
