/*
 * Holds a fixed ProviderN reference and nothing else.
 */
package unnamed;

public final class ProviderO {
    public final ProviderN source;

    public ProviderO(ProviderN source) {
        this.source = source;
    }
}
