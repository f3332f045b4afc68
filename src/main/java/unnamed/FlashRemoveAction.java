package unnamed;

import android.widget.ImageView;

/** Fades the flash out and removes it from parentLayout. */
public final class FlashRemoveAction implements Runnable {
    public final DashboardActivity activity;
    public final int kind;
    public final ImageView view;

    public FlashRemoveAction(DashboardActivity activity, int kind, ImageView view) {
        this.activity = activity;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.animate().alpha(0f).setDuration(300L).withEndAction(() -> this.activity.parentLayout.removeView(this.view));
    }
}
