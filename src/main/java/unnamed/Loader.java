/*
 * Starts a load for a key, parameters and an extra argument, returning a ListenableFuture for the
 * result.
 */
package unnamed;

public interface Loader {
    ListenableFuture load(Object key, Object params, Object extra);
}
