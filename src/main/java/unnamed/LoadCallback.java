/*
 * Callback given a request and its loaded value, returning whatever follows from them.
 */
package unnamed;

public interface LoadCallback {
    Object onLoaded(LoadRequest request, Object value);
}
