/*
 * Holds a list of keyframe items and turns it into providers or references on request. setItems
 * replaces the list and caps it at 128 entries. copyItems and setItems synchronize on the
 * instance, while getItems hands out the live list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CappedItemList implements ListHolder, ListSource {
    public final ArrayList items;

    public CappedItemList(ArrayList items) {
        this.items = items;
    }

    public CappedItemList() {
        this.items = new ArrayList();
    }

    public synchronized List copyItems() {
        return Collections.unmodifiableList(new ArrayList(this.items));
    }

    public synchronized boolean setItems(List list) {
        this.items.clear();
        // keeps at most 128 entries
        if (list.size() > 128) {
            // A caller that passes 200 entries gets indices 0 through 127 copied in, and the rest
            // are dropped.
            list = list.subList(0, 128);
        }
        // Returns false for an empty input, because addAll then leaves the list unchanged.
        return this.items.addAll(list);
    }

    @Override
    public KeyframeProvider createKeyframeProvider() {
        ArrayList arrayList = this.items;
        // Needs at least one item, since get(0) throws on an empty list. A static first item
        // selects the single-keyframe list.
        if (((Keyframe) arrayList.get(0)).isStatic()) {
            return new SingleKeyframeList(1, arrayList);
        }
        return new MultiKeyframeList(arrayList);
    }

    @Override
    public Object get() {
        // reads the registry's shared value before creating the reference
        Object unused = ReferenceRegistry.DEFAULT;
        ArrayList arrayList = this.items;
        return new ListReference(arrayList);
    }

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public boolean isSingleStatic() {
        ArrayList arrayList = this.items;
        // True only for exactly one item that is static.
        return arrayList.size() == 1 && ((Keyframe) arrayList.get(0)).isStatic();
    }
}
