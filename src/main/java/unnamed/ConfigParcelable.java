/*
 * Parcelable record of a flag, a name, two mapped codes and a timestamp, written field by field
 * through ParcelWriter. mode and type are stored as the EnumMapper result minus one, so the parcel
 * carries the converted values rather than the constructor arguments.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<ConfigParcelable> CREATOR = new ParcelableCreators(18);
    public final boolean enabled;
    public final String name;
    public final int mode;
    public final int type;
    public final long timestamp;

    public ConfigParcelable(int mode, int type, long timestamp, String name, boolean enabled) {
        this.enabled = enabled;
        this.name = name;
        this.mode = EnumMapper.toZeroBased(mode) - 1;
        this.type = EnumMapper.toZeroBased(type) - 1;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields 1 to 5 follow. Each fixed-width value gets a header whose size matches what is
        // written next: 4 for an int and 8 for the long.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.mode);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeFieldHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
