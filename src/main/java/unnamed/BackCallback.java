/*
 * Mutable state of a back handler: it starts enabled, cancellables collects its registrations, and
 * the enabled-changed callback is set later.
 */
package unnamed;

import java.util.ArrayList;

/** A back handler registered with OnBackPressedDispatcher; kind 0 is a fragment back stack, any other kind its owner MainActivity. */
public final class BackCallback {
    public final int kind;
    public final Object owner;
    public boolean enabled = true;
    public final ArrayList<Object> cancellables = new ArrayList<>();
    public FunctionRef enabledChangedCallback;

    public BackCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
