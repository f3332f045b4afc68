/*
 * Writes length-prefixed headers in two steps: beginHeader reserves a zero size and returns where
 * the body starts, and finishHeader later patches in the body's real length.
 */
package unnamed;

import android.os.Parcel;

/**
 * Writes parcelables as an object header (id, byte size) followed by fields, each with its own
 * header (id, byte size); ParcelableCreators reads them back by id.
 */
public final class ParcelWriter {
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the byte size of the header that begins at start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the size int that beginHeader wrote; for example, a header written at 100
        // puts the size at 104 and start at 108, and a body ending at 132 stores 24.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        parcel.writeInt(id);
        parcel.writeInt(size);
    }

    /** A null string is left out. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = beginHeader(parcel, id);
            parcel.writeString(value);
            finishHeader(parcel, start);
        }
    }
}
