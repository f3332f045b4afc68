/*
 * Carries an error's code, message and domain across a binder as parcel fields 1 to 3. It turns
 * back into an AdError with toResult.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** An ad error as it crosses a binder: code, message and domain. */
public final class ResponseMetadata extends AbstractParcelable {
    /**
     * Reads parcels written by writeToParcel; the field ids it expects must match those below.
     */
    public static final Parcelable.Creator<ResponseMetadata> CREATOR = new ParcelableCreators(0);
    public final int code;
    public final String message;
    public final String domain;

    public ResponseMetadata(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * The fourth AdError argument is always null here.
     */
    public final AdError toResult() {
        return new AdError(this.code, this.message, this.domain, null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader leaves room for a length that finishHeader fills in. Every field must be
        // written between these two calls.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        // Field 1 declares 4 bytes, the size of the int written next.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 2, this.message);
        ParcelWriter.writeString(parcel, 3, this.domain);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
