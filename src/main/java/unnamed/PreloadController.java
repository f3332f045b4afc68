package unnamed;

public interface PreloadController {

    PreloadTarget nextToPreload(PreloadSource statusProvider);

    // The default implementation logs a warning and stops preloading.
    default boolean shouldContinuePreloading() {
        Clock.warn(
                "shouldContinuePreloading needs to be implemented when playlist preloading is enabled");
        return false;
    }

    void onLoadStarted(PreloadItem item, TrackFormat[] formats);

    void onPartiallyLoaded(PreloadSource statusProvider);

    void onFullyLoaded(PreloadSource personalizedMediaSource);

    long getRank();

    void onReleased(PreloadSource mediaSourceList);

    boolean onCanceled(PreloadItem mediaItem);

    boolean onLoadError(PreloadItem mediaItem);
}
