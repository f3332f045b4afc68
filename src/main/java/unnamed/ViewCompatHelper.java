/*
 * A single static WeakHashMap slot, null until something assigns it. Its entries drop once their
 * keys are only weakly reachable.
 */
package unnamed;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static WeakHashMap animatorMap;
}
