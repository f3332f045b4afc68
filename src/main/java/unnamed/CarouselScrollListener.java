/*
 * Listens to a scroll view and asks its fragment to rescale the cards on every scroll change.
 */
package unnamed;

import android.view.View;

/** Rescales the carousel cards while it scrolls. Kind 0: cannons, 1: skins. */
public final class CarouselScrollListener implements View.OnScrollChangeListener {
    public final Object fragment;
    public final int kind;

    public CarouselScrollListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Any kind other than 0 is treated as the skin selector, so the fragment must match the
        // kind or the cast throws.
        if (this.kind == 0) {
            ((CannonSelectorFragment) this.fragment).updateCardScales();
        } else {
            ((SkinSelectorFragment) this.fragment).updateItemScales();
        }
    }
}
