/*
 * Parcelable base whose describeContents always reports zero, meaning no special contents.
 */
package unnamed;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
