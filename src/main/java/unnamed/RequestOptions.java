/*
 * Writes a parcel header with id 20293 and closes it at once, so the parcel carries an object with
 * no fields.
 */
package unnamed;

import android.os.Parcel;

/** The options sent with a binder request; none are set yet. */
public final class RequestOptions extends AbstractParcelable {
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel, 20293));
    }
}
