package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cib.org.ballsbreaker.R;

/** Fades the in-game screens' dim background, and shows the custom ad in their ad card. */
public final class AdManager {
    public final Activity activity;
    public TextView adView;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public static void showBackground(BaseFragment fragment, View view, View background) {
        background.setAlpha(0f);
        background.animate().alpha(1f).setDuration(300L);
    }

    public static void hideBackground(View background) {
        background.animate().alpha(0f).setDuration(300L);
    }

    /** The ad network is not part of the game: a plain labelled panel stands for its ad. */
    public final void show(ViewGroup container) {
        if (this.adView == null) {
            this.adView = new TextView(this.activity);
            this.adView.setText(R.string.custom_ad_label);
            this.adView.setGravity(Gravity.CENTER);
            this.adView.setMinHeight(Clock.toPixels(60f));
        }
        if (this.adView.getParent() != null) {
            ((ViewGroup) this.adView.getParent()).removeView(this.adView);
        }
        container.addView(this.adView);
    }

    public final void release(ViewGroup container) {
        if (container != null && this.adView != null && this.adView.getParent() == container) {
            container.removeView(this.adView);
        }
    }
}
