/*
 * Immutable bundle of an adapter config, init listener, init target and adapter manager; the
 * constructor checks none of them for null.
 */
package unnamed;

public final class AdapterInitializer {
    public final AdapterConfig config;
    public final InitListener listener;
    public final InitTarget target;
    public final AdapterManager manager;

    public AdapterInitializer(AdapterConfig config, InitListener listener, InitTarget target, AdapterManager manager) {
        this.config = config;
        this.listener = listener;
        this.target = target;
        this.manager = manager;
    }
}
