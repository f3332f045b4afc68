/*
 * Presents a SourceItem as a LinkedItem by holding it in a final field.
 */
package unnamed;

public final class WrapperHolder implements LinkedItem {

    public final SourceItem source;

    public WrapperHolder(SourceItem source) {
        this.source = source;
    }
}
