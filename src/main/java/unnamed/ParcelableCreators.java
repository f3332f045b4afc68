/*
 * A Parcelable.Creator for four types, chosen by index. createFromParcel first maps every field id
 * to its position, then builds the chosen type by seeking to each field it needs, so fields may
 * come in any order and absent ones read as 0, 0L or null. newArray picks the array type by the
 * same index, and any unlisted index means ResponseMetadata.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

/** Reads the parcelables ParcelWriter writes: 0 ResponseMetadata, 10 ParcelableFlags, 18 ConfigParcelable, 25 TextTripleParcelable. */
public final class ParcelableCreators implements Parcelable.Creator {
    public final int index;

    public ParcelableCreators(int index) {
        this.index = index;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // field id -> position of its value; fields left out keep their defaults
        SparseIntArray fields = new SparseIntArray();
        // The object's own id is skipped; index alone decides the type.
        parcel.readInt();
        // The size counts the bytes after the size int, so end is measured from the position just
        // past it.
        int end = parcel.readInt() + parcel.dataPosition();
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int size = parcel.readInt();
            fields.put(id, parcel.dataPosition());
            // Skips the field body; a repeated id keeps the later position.
            parcel.setDataPosition(parcel.dataPosition() + size);
        }
        Object result;
        switch (this.index) {
            case 10:
                result = new ParcelableFlags(readInt(parcel, fields, 2) != 0, readInt(parcel, fields, 3) != 0, readInt(parcel, fields, 4) != 0);
                break;
            case 18:
                result = new ConfigParcelable(readInt(parcel, fields, 3), readInt(parcel, fields, 4), readLong(parcel, fields, 5), readString(parcel, fields, 2), readInt(parcel, fields, 1) != 0);
                break;
            case 25:
                result = new TextTripleParcelable(readString(parcel, fields, 1), readString(parcel, fields, 2), readString(parcel, fields, 3));
                break;
            default:
                result = new ResponseMetadata(readInt(parcel, fields, 1), readString(parcel, fields, 2), readString(parcel, fields, 3));
                break;
        }
        // The field reads moved the position around, so it is set to just past the object for
        // whatever the caller reads next.
        parcel.setDataPosition(end);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.index) {
            case 10:
                return new ParcelableFlags[size];
            case 18:
                return new ConfigParcelable[size];
            case 25:
                return new TextTripleParcelable[size];
            default:
                return new ResponseMetadata[size];
        }
    }

    private static int readInt(Parcel parcel, SparseIntArray fields, int id) {
        // indexOfKey is negative when the field was never written, as ParcelWriter.writeString
        // does with a null string.
        if (fields.indexOfKey(id) < 0) {
            return 0;
        }
        parcel.setDataPosition(fields.get(id));
        return parcel.readInt();
    }

    private static long readLong(Parcel parcel, SparseIntArray fields, int id) {
        if (fields.indexOfKey(id) < 0) {
            return 0L;
        }
        parcel.setDataPosition(fields.get(id));
        return parcel.readLong();
    }

    private static String readString(Parcel parcel, SparseIntArray fields, int id) {
        if (fields.indexOfKey(id) < 0) {
            return null;
        }
        parcel.setDataPosition(fields.get(id));
        return parcel.readString();
    }
}
