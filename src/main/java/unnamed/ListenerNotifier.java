/*
 * A single-method callback applied to one listener at a time.
 */
package unnamed;

/** An event told to each registered listener (DeferredTask 11). */
public interface ListenerNotifier {
    void invoke(Object listener);
}
