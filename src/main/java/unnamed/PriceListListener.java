/*
 * Callback that receives loaded store prices as a list of pairs.
 */
package unnamed;

import java.util.ArrayList;

/** Told the store prices as {product id, price} pairs. */
public interface PriceListListener {
    void onPricesLoaded(ArrayList prices);
}
