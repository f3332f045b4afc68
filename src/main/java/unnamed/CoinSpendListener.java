/*
 * A no-argument callback, run after the player confirms a coin purchase.
 */
package unnamed;

/** Told when the player confirms buying with coins. */
public interface CoinSpendListener {
    void onCoinPurchase();
}
