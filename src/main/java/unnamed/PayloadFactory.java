/*
 * Holds a fixed index set at construction and nothing else.
 */
package unnamed;

public final class PayloadFactory {
    public final int index;

    public PayloadFactory(int index) {
        this.index = index;
    }
}
