/*
 * Turns a tap on a carousel card into a relative move of the selection in the cannon or skin
 * fragment.
 */
package unnamed;

import android.view.View;

/** A tap on a carousel card selects it. Kind 0: cannons, 1: skins. */
public final class ItemClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int index;
    public final int kind;

    public ItemClickListener(Object fragment, int index, int kind) {
        this.fragment = fragment;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            CannonSelectorFragment cannons = (CannonSelectorFragment) this.fragment;
            // moveSelection gets an offset from the current selection: tapping card 5 while 2 is
            // selected passes 3, and tapping the selected card passes 0.
            cannons.moveSelection(this.index - cannons.selectedIndex);
        } else {
            SkinSelectorFragment skins = (SkinSelectorFragment) this.fragment;
            skins.moveSelection(this.index - skins.currentPosition);
        }
    }
}
