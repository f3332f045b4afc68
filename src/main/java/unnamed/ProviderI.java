/*
 * Holds a fixed ProviderC reference and nothing else.
 */
package unnamed;

public final class ProviderI {
    public final ProviderC source;

    public ProviderI(ProviderC source) {
        this.source = source;
    }
}
