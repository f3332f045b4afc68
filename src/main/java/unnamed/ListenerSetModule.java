/*
 * Wraps the one listener and its executor in a DelegatingProvider and returns it as an immutable
 * one-element set, which cannot be added to.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerSetModule {
    /** The set of listeners a module gives: here the one listener with its executor. */
    public static Set collect(ProviderP listener, Executor executor) {
        return Collections.singleton(new DelegatingProvider(listener, executor));
    }
}
