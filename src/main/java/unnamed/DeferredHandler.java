/*
 * A callback that receives a provider once it becomes available.
 */
package unnamed;

public interface DeferredHandler {
    void handle(Provider provider);
}
