/*
 * Parcelable holding three strings, written in order under field ids 1, 2 and 3 inside one
 * ParcelWriter header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextTripleParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<TextTripleParcelable> CREATOR = new ParcelableCreators(25);
    public final String first;
    public final String second;
    public final String third;

    public TextTripleParcelable(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader later closes the header with the start position returned here, so the three
        // strings sit between the two calls.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.writeString(parcel, 3, this.third);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
