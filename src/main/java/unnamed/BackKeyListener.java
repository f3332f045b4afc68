/*
 * Key listener that passes only the back key on to the fragment and leaves every other key to
 * normal handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Hands the back key to a screen's onBackPressed. Index: 0 cannons, 1 end game, 2 level
 * completed, 3 pause, 5 skins.
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final BaseFragment fragment;
    public final int index;

    public BackKeyListener(BaseFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Back-key events other than the release are consumed without reaching the fragment. On
        // release, onBackPressed's answer decides whether the event is consumed.
        return event.getAction() != KeyEvent.ACTION_UP || this.fragment.onBackPressed();
    }
}
