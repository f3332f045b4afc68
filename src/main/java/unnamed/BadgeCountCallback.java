/*
 * Writes a cursor's row count into the shared IntHolder, overwriting any earlier value.
 */
package unnamed;

import android.database.Cursor;

public final class BadgeCountCallback {
    public final IntHolder count;

    public BadgeCountCallback(IntHolder count) {
        this.count = count;
    }

    public final void onCursor(Cursor cursor) {
        this.count.value = cursor.getCount();
    }
}
