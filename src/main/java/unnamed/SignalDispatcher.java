/*
 * Sends a code together with a ListenableFuture.
 */
package unnamed;

public interface SignalDispatcher {
    void send(int code, ListenableFuture future);
}
