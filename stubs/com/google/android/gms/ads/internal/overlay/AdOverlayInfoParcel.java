// Stand-in for Google Mobile Ads' AdOverlayInfoParcel: carries a full-screen ad's parts to the ad
// activity in this process.
package com.google.android.gms.ads.internal.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AdResponse;
import unnamed.ForwardingListener;
import unnamed.ObjectWrapper;
import unnamed.av4;
import unnamed.gw2;
import unnamed.m85;
import unnamed.tv6;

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
    public final gw2 clickListener;
    public final String requestText;
    public final tv6 params;
    public final String secondaryText;
    public final String primaryText;
    public final String mediationAgent;
    public final av4 webListener;
    public final m85 overlayExtra;
    public final String webViewInfo;

    public AdOverlayInfoParcel(ForwardingListener listener, AdResponse adWebView, int orientation, gw2 clickListener, String requestText, tv6 params, String secondaryText, String primaryText, String mediationAgent, av4 webListener, m85 overlayExtra, String webViewInfo) {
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
        parcel.writeStrongBinder(new ObjectWrapper(this));
    }
}
