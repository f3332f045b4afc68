/*
 * Runs a carousel's first selection once its cards exist, and returns early if the fragment is no
 * longer attached. Kind 4 treats the fragment as a CannonSelectorFragment; every other kind treats
 * it as a SkinSelectorFragment.
 */
package unnamed;

/**
 * First selection of a carousel once its cards are built. Kind 4: cannons (the scroll follows
 * through DispatchRunnable 8), 9: skins.
 */
public final class PositionRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final Object fragment;

    public PositionRunnable(int position, int kind, Object fragment) {
        this.position = position;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The screen may have been closed before its first selection.
        if (((BaseFragment) this.fragment).getActivity() == null) {
            return;
        }
        if (this.kind == 4) {
            CannonSelectorFragment cannons = (CannonSelectorFragment) this.fragment;
            cannons.selectCannon(this.position, false);
            // The snap is posted to the scroller rather than run now, so it happens on a later
            // pass of the UI thread, after the selection.
            cannons.cannonScroller.post(new DispatchRunnable(8, new SnapTask(cannons, this.position)));
        } else {
            SkinSelectorFragment skins = (SkinSelectorFragment) this.fragment;
            skins.scrollToItem(this.position, false);
            skins.selectSkin(this.position, false);
        }
    }
}
