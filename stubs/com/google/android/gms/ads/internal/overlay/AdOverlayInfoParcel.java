// Stand-in for Google Mobile Ads' AdOverlayInfoParcel: carries a full-screen ad's parts to the ad
// activity in this process.
package com.google.android.gms.ads.internal.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AdResponse;
import unnamed.ForwardingListener;
import unnamed.ObjectWrapper;
import unnamed.AdWebViewListener;
import unnamed.AdClickListener;
import unnamed.OverlayExtra;
import unnamed.OverlaySettings;

public final class AdOverlayInfoParcel implements Parcelable {
    public static final Parcelable.Creator<AdOverlayInfoParcel> CREATOR = new Parcelable.Creator<AdOverlayInfoParcel>() {
        @Override
        public AdOverlayInfoParcel createFromParcel(Parcel parcel) {
            return (AdOverlayInfoParcel) ((ObjectWrapper) parcel.readStrongBinder()).value;
        }

        @Override
        public AdOverlayInfoParcel[] newArray(int size) {
            return new AdOverlayInfoParcel[size];
        }
    };
    public final ForwardingListener listener;
    public final AdResponse adWebView;
    public final int orientation;
    public final AdClickListener clickListener;
    public final String requestText;
    public final OverlaySettings params;
    public final String secondaryText;
    public final String primaryText;
    public final String mediationAgent;
    public final AdWebViewListener webListener;
    public final OverlayExtra overlayExtra;
    public final String webViewInfo;

    public AdOverlayInfoParcel(ForwardingListener listener, AdResponse adWebView, int orientation, AdClickListener clickListener, String requestText, OverlaySettings params, String secondaryText, String primaryText, String mediationAgent, AdWebViewListener webListener, OverlayExtra overlayExtra, String webViewInfo) {
        this.listener = listener;
        this.adWebView = adWebView;
        this.orientation = orientation;
        this.clickListener = clickListener;
        this.requestText = requestText;
        this.params = params;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
        this.mediationAgent = mediationAgent;
        this.webListener = webListener;
        this.overlayExtra = overlayExtra;
        this.webViewInfo = webViewInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only a binder holding this object is written, not its fields, so createFromParcel hands
        // back the same instance; the real parcel writes each field.
        parcel.writeStrongBinder(new ObjectWrapper(this));
    }
}
