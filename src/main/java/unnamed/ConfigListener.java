/*
 * A callback that receives a config object once it is ready.
 */
package unnamed;

/** Hears a config once it is ready. */
public interface ConfigListener {
    void dispatchConfig(Object config);
}
