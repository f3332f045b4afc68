/*
 * Callback that accepts one emitted value per call.
 */
package unnamed;

public interface ValueCollector {
    void emit(Object value);
}
