/*
 * Reacts only to the end of a touch; the nearest-card search in run handles skins only.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * When the finger leaves the carousel, the card nearest its centre is selected. Kind 0: cannons
 * (DispatchRunnable 7), 2: skins.
 */
public final class CarouselTouchListener implements View.OnTouchListener, Runnable {
    public final int kind;
    public final Object fragment;

    public CarouselTouchListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Posting defers the snap until the scroll view has handled the same event. Kind 0
            // wraps this in DispatchRunnable 7, and any other kind runs run below.
            view.post(this.kind == 0 ? new DispatchRunnable(7, this) : this);
        }
        // Returning false leaves the scrolling to the view itself.
        return false;
    }

    @Override
    public final void run() {
        SkinSelectorFragment skins = (SkinSelectorFragment) this.fragment;
        if (skins.skinScrollView == null || skins.itemViews.isEmpty()) {
            return;
        }
        // Centres are compared in the scroll content's coordinates. With scrollX 300 and width 600
        // the centre is 600, so items centred at 450 and 750 tie, and the strict comparison keeps
        // the earlier one.
        int center = skins.skinScrollView.getScrollX() + skins.skinScrollView.getWidth() / 2;
        int closest = 0;
        for (int i = 1; i < skins.itemViews.size(); i++) {
            View item = skins.itemViews.get(i);
            View best = skins.itemViews.get(closest);
            if (Math.abs(item.getLeft() + item.getWidth() / 2 - center) < Math.abs(best.getLeft() + best.getWidth() / 2 - center)) {
                closest = i;
            }
        }
        skins.selectSkin(closest, true);
    }
}
