// Stand-in for the ad network's custom ad in the overlays' ad card: a plain labelled panel.
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cib.org.ballsbreaker.R;

public class CustomAdPanel {
    public final Activity activity;
    public TextView adView;

    public CustomAdPanel(Activity activity) {
        this.activity = activity;
    }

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
