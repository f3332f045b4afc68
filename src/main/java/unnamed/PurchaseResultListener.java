/*
 * Callback told the product id of a completed purchase.
 */
package unnamed;

/** Told when the store reports an in-app product as bought. */
public interface PurchaseResultListener {
    void onPurchaseCompleted(String productId);
}
