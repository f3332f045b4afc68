// Stand-in for Google Mobile Ads' AdActivity: takes the overlay parcel and shows a plain placeholder
// in place of the full-screen ad, which the player closes; the parcel's listener hears it open and
// close.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import unnamed.AdActivityLauncher;

public final class AdActivity extends Activity {
    public AdOverlayInfoParcel overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overlay = getIntent().getParcelableExtra(AdActivityLauncher.EXTRA_OVERLAY);
        TextView close = new TextView(this);
        close.setId(android.R.id.closeButton);
        close.setText("Close ad");
        close.setPadding(48, 48, 48, 48);
        close.setOnClickListener(v -> finish());
        setContentView(close);
        this.overlay.listener.onOpened();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            this.overlay.listener.onClosed();
        }
    }
}
