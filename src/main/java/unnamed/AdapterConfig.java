/*
 * Immutable holder of an adapter's name, set once at construction.
 */
package unnamed;

public final class AdapterConfig {
    public final String name;

    public AdapterConfig(String name) {
        this.name = name;
    }
}
