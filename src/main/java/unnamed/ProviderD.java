/*
 * Holds a fixed ProviderC reference and nothing else.
 */
package unnamed;

public final class ProviderD {
    public final ProviderC source;

    public ProviderD(ProviderC source) {
        this.source = source;
    }
}
