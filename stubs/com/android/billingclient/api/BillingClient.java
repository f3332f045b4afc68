// Stand-in for Google Play Billing: there is no store. A product has a price only once one is put
// in prices, and a purchase stays unpaid until a test's own call to completePurchase.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BillingClient {
    public interface Listener {
        void onPrices(ArrayList prices);

        void onPurchased(String productId);
    }

    public static final HashMap<String, String> prices = new HashMap<>();
    public static final HashMap<String, Listener> pendingPurchases = new HashMap<>();

    /** Answers {product id, price} for each product that has a price. */
    public static void queryPrices(List<String> productIds, Listener listener) {
        ArrayList<String[]> found = new ArrayList<>();
        for (String id : productIds) {
            if (prices.containsKey(id)) {
                found.add(new String[] {id, prices.get(id)});
            }
        }
        // The answer comes at once on the calling thread, whereas Play Billing answers its queries
        // asynchronously.
        listener.onPrices(found);
    }

    public static void launchPurchase(Activity activity, String productId, Listener listener) {
        pendingPurchases.put(productId, listener);
    }

    public static void completePurchase(String productId) {
        Listener listener = pendingPurchases.remove(productId);
        if (listener != null) {
            listener.onPurchased(productId);
        }
    }
}
