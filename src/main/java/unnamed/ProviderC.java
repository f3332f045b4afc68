/*
 * Passes its listener and executor straight to DelegatingProvider and adds nothing.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ProviderC extends DelegatingProvider {
    public ProviderC(ProviderM listener, Executor executor) {
        super(listener, executor);
    }
}
