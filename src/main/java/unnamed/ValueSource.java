/*
 * Immutable holder of a single untyped value.
 */
package unnamed;

public final class ValueSource {
    public final Object value;

    public ValueSource(Object value) {
        this.value = value;
    }
}
