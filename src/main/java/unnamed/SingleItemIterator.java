/*
 * Iterator that yields its one item exactly once, even a null item. hasNext turns false after the
 * first next, and a second next calls Checks.throwNoSuchElement.
 */
package unnamed;

public final class SingleItemIterator extends BaseIterator {
    public final Object item;
    public boolean consumed;

    public SingleItemIterator(Object item) {
        super(4);
        this.item = item;
    }

    @Override
    public final boolean hasNext() {
        return consumed == false;
    }

    @Override
    public final Object next() {
        if (consumed == false) {
            consumed = true;
            return item;
        }
        Checks.throwNoSuchElement();
        return null;
    }
}
