package unnamed;

/**
 * A callback that receives an init listener, an adapter config and a failure flag.
 */
public interface InitTarget {
    void onAdapterInitialized(InitListener listener, AdapterConfig config, boolean failed);
}
