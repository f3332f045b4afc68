// Stand-in for Google Mobile Ads' overlay launcher: opens the ad overlay activity
// with its parcel.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class AdActivityLauncher {
    public static final String EXTRA_OVERLAY = "com.google.android.gms.ads.internal.overlay.AdOverlayInfo";

    public static void launch(Context context, AdOverlayInfoParcel parcel, boolean newTaskIfNeeded, ProviderC callback) {
        Intent intent = new Intent().setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra(EXTRA_OVERLAY, parcel);
        if (newTaskIfNeeded && !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
