/*
 * Carries three boolean flags through a Parcel. It is built either from the flags directly or by
 * copying them from a FlagsConfig. writeToParcel begins an object header, writes each flag as its
 * own field, and then closes the header at the saved position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFlags extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableFlags> CREATOR = new ParcelableCreators(10);
    public final boolean adTracker;
    public final boolean googleSearch;
    public final boolean syndication;

    public ParcelableFlags(boolean adTracker, boolean googleSearch, boolean syndication) {
        this.adTracker = adTracker;
        this.googleSearch = googleSearch;
        this.syndication = syndication;
    }

    public ParcelableFlags(FlagsConfig remoteConfigurationConfig) {
        this(remoteConfigurationConfig.adTracker, remoteConfigurationConfig.googleSearch, remoteConfigurationConfig.syndication);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here is what finishHeader needs to complete the object header.
        int headerPosition = ParcelWriter.beginHeader(dest, 20293);
        // The field ids are 2 for adTracker, 3 for googleSearch and 4 for syndication. Each flag
        // is a 4-byte int, 1 for true and 0 for false.
        ParcelWriter.writeFieldHeader(dest, 2, 4);
        dest.writeInt(this.adTracker ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 3, 4);
        dest.writeInt(this.googleSearch ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 4, 4);
        dest.writeInt(this.syndication ? 1 : 0);
        // This call must come after every field is written, since it closes the header opened at
        // headerPosition.
        ParcelWriter.finishHeader(dest, headerPosition);
    }
}
