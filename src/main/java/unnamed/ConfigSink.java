/*
 * A callback that receives each config update.
 */
package unnamed;

/** Hears config updates. */
public interface ConfigSink {
    void onUpdate(ConfigUpdate update);
}
