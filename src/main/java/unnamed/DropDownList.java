/*
 * A ListView built from a context alone. Its drawable-state override only calls the superclass,
 * and resolveHoverRunnable starts null.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

/** The list of a drop-down popup. */
public final class DropDownList extends ListView {
    public Runnable resolveHoverRunnable;

    public DropDownList(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
