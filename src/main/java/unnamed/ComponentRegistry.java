/*
 * Holds a provider together with a mutable HashMap cache that starts empty.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ComponentRegistry {
    public final HashMap cache = new HashMap();
    public final Provider provider;

    public ComponentRegistry(Context context, Provider provider) {
        this.provider = provider;
    }
}
