/*
 * Per-activity store helper: from reuses the instance unless the activity has changed. onPrices
 * saves each price under its product id in the player's settings before telling the current
 * listener, and onPurchased answers the listener saved when that purchase began.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The in-app store: asks the billing client for prices and purchases, and hands the answers to
 * the listener in resultHolder (a ListenerHolder), a purchase's to the one that launched it.
 * Prices are kept in the player's data.
 */
public final class PurchaseHelper implements BillingClient.Listener {
    public static PurchaseHelper instance;
    public final Activity activity;
    public Object resultHolder;
    // The listener in place when each purchase was launched; a later one in resultHolder does not take its result.
    public final HashMap<String, Object> purchaseListeners = new HashMap<>();

    public PurchaseHelper(Activity activity) {
        this.activity = activity;
    }

    public static PurchaseHelper from(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new PurchaseHelper(activity);
        }
        return instance;
    }

    public final void queryPrices(ArrayList productIds) {
        BillingClient.queryPrices(productIds, this);
    }

    public final void purchase(String productId) {
        // A second launch of the same id before the first completes replaces the saved listener.
        this.purchaseListeners.put(productId, ((ListenerHolder) this.resultHolder).listener);
        BillingClient.launchPurchase(this.activity, productId, this);
    }

    @Override
    public final void onPrices(ArrayList prices) {
        SharedPreferences prefs = new PlayerProgress(this.activity).getUserPreferences(this.activity);
        // Each entry is a two-element array, product id at 0 and price at 1; resultHolder must
        // hold a ListenerHolder whose listener is a PriceListListener.
        for (int i = 0; i < prices.size(); i++) {
            String[] price = (String[]) prices.get(i);
            prefs.edit().putString(price[0], price[1]).apply();
        }
        ((PriceListListener) ((ListenerHolder) this.resultHolder).listener).onPricesLoaded(prices);
    }

    /**
     * The entry is removed, so each launched purchase is answered once; productId must come from a
     * purchase call.
     */
    @Override
    public final void onPurchased(String productId) {
        ((PurchaseResultListener) this.purchaseListeners.remove(productId)).onPurchaseCompleted(productId);
    }
}
