/*
 * Static helpers for the parcels of binder-call arguments. writeValue and readParcelable agree on
 * an int marker before each parcelable, 0 for null and 1 for present, while binders travel as
 * strong binders with no marker. finishRead checks afterwards that every byte was consumed.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads the arguments of binder calls. */
public final class ParcelCodec {
    /** A binder goes as a strong binder; a parcelable goes after a 1, or null as a 0. */
    public static void writeValue(Parcel parcel, Object value) {
        // The binder test comes first; any other non-null value must be a Parcelable for the cast
        // below.
        if (value instanceof IBinder) {
            parcel.writeStrongBinder((IBinder) value);
        } else if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            ((Parcelable) value).writeToParcel(parcel, 0);
        }
    }

    /**
     * Reads the marker that writeValue wrote; only a nonzero marker lets creator read a body.
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** A call that left data unread was sent with other arguments than it was read with. */
    public static void finishRead(Parcel parcel) {
        if (parcel.dataAvail() > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + parcel.dataAvail());
        }
    }
}
