/*
 * Handles the outcome of unlocking one cannon in a CannonSelectorFragment, through billing,
 * through coins, or from a loaded price list. The billing and coin paths play the buy sound at
 * volume 0.7, record the unlock, log "cannon_purchased" with the payment source, and then call
 * host.unlockCannon. Only the coin path checks the player's level and coin balance and takes the
 * price out of the stored "current_coins" preference. The price list path only changes the buy
 * button's price text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cib.org.ballsbreaker.R;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

public final class CannonPurchaseListener implements PurchaseResultListener, CoinSpendListener, PriceListListener {
    public final CannonSelectorFragment host;
    public final int cannonId;

    public CannonPurchaseListener(CannonSelectorFragment selectorFragment, int cannonId) {
        this.host = selectorFragment;
        this.cannonId = cannonId;
    }

    @Override
    public void onPurchaseCompleted(String productId) {
        CannonSelectorFragment host = this.host;
        // A completed purchase is applied only while the fragment is attached to an activity;
        // otherwise it is dropped without any sound, record or unlock.
        if (host.getActivity() != null) {
            SoundPlayer soundHelper = host.soundPlayer;
            soundHelper.play(0.7f,
                soundHelper.buy, 1);
            host.cannonManager.recordCannonUnlock(this.cannonId);
            host.logAnalyticsEvent("cannon_purchased", this.cannonId, "billing");
            host.unlockCannon(this.cannonId);
        }
    }

    @Override
    public void onCoinPurchase() {
        CannonSelectorFragment host = this.host;
        int cannonId = this.cannonId;
        int price = PlayerProgress.getCannonPrice(cannonId);
        // Both conditions must hold. For example, with a price of 500 and 400 coins, nothing
        // happens even when the level is high enough.
        if (host.cannonManager.getCurrentLevel() >= PlayerProgress.getCannonRange(cannonId) && price <= host.cannonManager.getCoins()) {
            // An already unlocked cannon is skipped here, so repeated taps cannot charge twice.
            if (host.cannonManager.isCannonLocked(cannonId)) {
                SoundPlayer soundHelper = host.soundPlayer;
                soundHelper.play(0.7f, soundHelper.buy, 1);
                host.cannonManager.recordCannonUnlock(cannonId);
                PlayerProgress progress = host.cannonManager;
                Context context = progress.context;
                SharedPreferences preferences = progress.getUserPreferences(context);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        // The balance is read again from preferences and clamped at zero, so a
                        // stored 300 minus a price of 500 saves 0.
                        editor.putInt("current_coins", Math.max(0, preferences.getInt("current_coins", 0) - price));
                        editor.apply();
                    }
                }
                // progress.context must be an Activity for this cast to succeed.
                PlayGamesProfileSync profileSync = PlayGamesProfileSync.getInstance((Activity) context);
                Reference activityRef = profileSync.activityRef;
                if (activityRef != null && activityRef.get() != null) {
                    ((Activity) profileSync.activityRef.get()).getString(R.string.event_coins_consumed);
                }
                host.logAnalyticsEvent("cannon_purchased", cannonId, "coins");
                host.unlockCannon(cannonId);
            }
        }
    }

    @Override
    public void onPricesLoaded(ArrayList purchases) {
        CannonSelectorFragment host = this.host;
        // A listener created for a cannon that is no longer selected, or that is now unlocked,
        // leaves the button alone.
        if (host.selectedCannonId == this.cannonId && host.cannonManager.isCannonLocked(this.cannonId)) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                // Each entry is a String array holding the product id at index 0 and the price
                // text at index 1.
                String[] purchase = (String[]) it.next();
                String productId = purchase[0];
                int i = this.cannonId;

                // Cannon 7 matches "unlock_cannon_7" and any other id matches "unlock_cannon_8".
                // The first entry that matches, ignoring case, sets the price and ends the scan.
                String cannon = "unlock_cannon_8";
                if (i == 7) {
                    cannon = "unlock_cannon_7";
                }

                boolean same = productId.equalsIgnoreCase(cannon);
                if (same) {
                    host.setBuyButtonPrice(purchase[1]);
                    return;
                }
            }
        }
    }
}
