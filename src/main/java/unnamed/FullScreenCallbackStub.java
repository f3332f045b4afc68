/*
 * Receives full-screen content events as binder transactions and turns them into calls on a local
 * callback. handleTransaction maps each transaction code to a listener method, and each of those
 * methods forwards to the callback only when one was given, so a null callback quietly drops
 * events.
 */
package unnamed;

import android.os.Parcel;

public final class FullScreenCallbackStub extends BinderStub implements FullScreenContentListener {

    public final FullScreenContentCallback callback;

    public FullScreenCallbackStub(FullScreenContentCallback fullScreenContentCallback) {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
        callback = fullScreenContentCallback;
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                ResponseMetadata metadata = (ResponseMetadata) ParcelCodec.readParcelable(data, ResponseMetadata.CREATOR);
                // The metadata is read and the read is finished before the callback runs, so the
                // parcel is fully consumed first.
                ParcelCodec.finishRead(data);
                onAdImpression(metadata);
                break;
            case 2:
                onAdDismissed();
                break;
            case 3:
                onAdShown();
                break;
            case 4:
            case 5:
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdDismissed() {
        FullScreenContentCallback fullScreenContentCallback = callback;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.notifyDismissed();
        }
    }

    @Override
    public final void onAdImpression(ResponseMetadata metadata) {
        FullScreenContentCallback fullScreenContentCallback = callback;
        if (fullScreenContentCallback != null) {
            // The metadata is converted with toResult before it reaches the callback.
            fullScreenContentCallback.notifyImpression(metadata.toResult());
        }
    }

    @Override
    public final void onAdShown() {
        FullScreenContentCallback fullScreenContentCallback = callback;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.notifyShown();
        }
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdReported() {
    }
}
