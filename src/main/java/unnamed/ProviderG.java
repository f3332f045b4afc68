/*
 * Holds a fixed DelegatingProvider reference and nothing else.
 */
package unnamed;

public final class ProviderG {
    public final DelegatingProvider source;

    public ProviderG(DelegatingProvider source) {
        this.source = source;
    }
}
