/*
 * Holds the analytics Provider and a mutable HashMap, both exposed as public final fields for
 * callers to use.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Personalization {
    public final Provider analyticsProvider;
    // The last choice id logged per parameter key.
    public final Map loggedChoiceIds = new HashMap();

    public Personalization(Provider analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }
}
