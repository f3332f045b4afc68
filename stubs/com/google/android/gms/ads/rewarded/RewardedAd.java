// Stand-in for Google Mobile Ads rewarded video: an ad loads at once; showing it opens a plain
// placeholder that the player closes. Its close control reports the reward; Back or cancel only
// closes it.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class RewardedAd {
    public interface Callback {
        void onAdLoaded(RewardedAd ad);

        void onAdOpened();

        void onUserEarnedReward();

        void onAdClosed();
    }

    public static void load(Context context, Callback callback) {
        // Loading always succeeds here; in Google Mobile Ads a load can fail and report an error
        // instead.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public final void show(Activity activity, Callback callback) {
        Dialog dialog = new Dialog(activity);
        TextView close = new TextView(activity);
        close.setText("Close ad");
        close.setPadding(48, 48, 48, 48);
        close.setId(android.R.id.closeButton);
        close.setOnClickListener(v -> {
            callback.onUserEarnedReward();
            dialog.dismiss();
        });
        dialog.setContentView(close);
        dialog.setOnDismissListener(d -> callback.onAdClosed());
        dialog.show();
        callback.onAdOpened();
    }
}
