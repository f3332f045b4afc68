package unnamed;

import java.util.ArrayList;

/** A repeated field's values. */
public final class ItemList extends ArrayList {
}
