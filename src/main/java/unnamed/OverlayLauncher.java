/*
 * Builds and launches a full-screen ad overlay. The first constructor stores the request, web
 * view, loader, metadata, video settings and callback; showOverlay then casts them back and reads
 * them to fill an OverlaySettings and an AdOverlayInfoParcel. It finally hands that parcel to
 * AdActivityLauncher. Fields are typed Object so the no-argument constructor can fill them with
 * empty maps and sets instead.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class OverlayLauncher implements FullScreenAdPresenter{
    public final Object adRequest;
    public final Object overlayInfo;
    public final Object adWebView;
    public final Object adMetadata;
    public final Object videoSettings;
    /**
     * The only non-final field. When true, the video settings supply the muted state, custom
     * controls and volume; when false, those stay false, false and 0.0f.
     */
    public boolean shouldMute;
    public final Object context;
    public final Object adConfig;
    public final Object adLoader;
    public final Object callback;

    public OverlayLauncher(Context context, AdClickListener adConfig, AdLoader adLoader, AdSettings adRequest, AdResponse adWebView, MediationMetadata adMetadata, boolean shouldMute, VideoSettings videoSettings, OverlayExtra overlayInfo, ProviderC callback) {
        this.context = context;
        this.adConfig = adConfig;
        this.adLoader = adLoader;
        this.adRequest = adRequest;
        this.adWebView = adWebView;
        this.adMetadata = adMetadata;
        this.videoSettings = videoSettings;
        this.shouldMute = shouldMute;
        this.overlayInfo = overlayInfo;
        this.callback = callback;
    }

    /**
     * Here every Object field gets an empty HashMap, HashSet or WeakHashMap, and shouldMute keeps
     * its default false.
     */
    public OverlayLauncher() {
        this.context = new HashMap<>();
        this.adConfig = new HashMap<>();
        this.adLoader = new HashMap<>();
        this.adRequest = new HashSet<>();
        this.adWebView = new HashSet<>();
        this.adMetadata = new HashSet<>();
        this.videoSettings = new HashMap<>();
        this.overlayInfo = new HashSet<>();
        this.callback = new WeakHashMap<>();
    }

    @Override
    public AdSettings getAdRequest() {
        return (AdSettings)adRequest;
    }

    @Override
    public void showOverlay(boolean shouldConfigureHardwareBitmap, Context context, AdWebViewListener webListener) {
        VideoSettings videoSettings = (VideoSettings)this.videoSettings;
        // The manager is looked up from the stored loader; its listenerProvider later supplies the
        // forwarding listener for the parcel.
        LoadedAdManager adManager = (LoadedAdManager)AdManagerLookup.managerOf((AdLoader)adLoader);
        AdResponse adWebView = (AdResponse)this.adWebView;
        // The web view is marked as showing an overlay before any settings are read.
        adWebView.setOverlayShown(true);

        boolean useVideoSettings = this.shouldMute;
        // The false argument is passed to isMuted. When shouldMute is false the call is skipped
        // entirely.
        boolean muted = useVideoSettings ? videoSettings.isMuted(false) : false;
        DeviceUtils deviceUtils = AppContext.instance.deviceUtils;
        // This uses the stored constructor context, not the context argument of showOverlay.
        boolean contextFlag = DeviceUtils.hidesStatusBar((Context)this.context);
        boolean videoOption = false;
        if (useVideoSettings) {
            // Each video setting is read in its own synchronized block on the shared settings
            // object.
            synchronized (videoSettings) {
                videoOption = videoSettings.customControls;
            }
        }
        float level = 0.0f;
        if (useVideoSettings) {
            synchronized (videoSettings) {
                level = videoSettings.volume;
            }
        }

        AdSettings adRequest = (AdSettings)this.adRequest;

        // The argument order matters: muted, status-bar flag, custom controls, volume, the
        // hardware-bitmap flag, the request's immersive flag, and a fixed false.
        OverlaySettings parcel = new OverlaySettings(muted, contextFlag, videoOption, level, shouldConfigureHardwareBitmap, adRequest.immersive, false);
        // The listener may be null. When present, beforeOverlay runs before the overlay parcel is built and
        // shown.
        if (webListener != null) {
            webListener.beforeOverlay();
        }
        Object creator = AdOverlayInfoParcel.CREATOR;
        ForwardingListener listener = (ForwardingListener)adManager.listenerProvider.get();
        int overlayMode = adRequest.orientation;
        AdClickListener config = (AdClickListener)adConfig;
        String requestText = adRequest.requestText;
        AdTexts info = adRequest.texts;
        String secondaryText = info.secondaryText;
        String primaryText = info.primaryText;
        MediationMetadata mediationMetadata = (MediationMetadata)this.adMetadata;
        // The overlay extra is passed only when adRequest.usesOverlayInfo() is true; otherwise it
        // is null.
        OverlayExtra overlayExtra = adRequest.usesOverlayInfo() ? (OverlayExtra)this.overlayInfo : null;
        // Requires non-null metadata, or a NullPointerException is thrown here.
        String mediationAgent = mediationMetadata.mediationAgent;
        String webViewInfo = adWebView.getInfo();


        AdOverlayInfoParcel infoParcel = new AdOverlayInfoParcel(listener, adWebView, overlayMode, config, requestText, parcel, secondaryText, primaryText, mediationAgent, webListener, overlayExtra, webViewInfo);
        // The launch uses the context passed into showOverlay, together with the stored callback.
        AdActivityLauncher.launch(context, infoParcel, true, (ProviderC)this.callback);
    }
}
