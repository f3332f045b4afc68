package unnamed;

public interface PreloadController {

    MediaAllocator getAllocator(PlayerHandle statusProvider);

    // The default implementation logs a warning and stops preloading.
    default boolean shouldContinuePreloading() {
        LibraryLog.warn(
                "shouldContinuePreloading needs to be implemented when playlist preloading is enabled");
        return false;
    }

    void updateAllocationTarget(LoadParameters item, TrackSelection[] formats);

    void onTracksChanged(PlayerHandle statusProvider);

    void onStopped(PlayerHandle personalizedMediaSource);

    long getBackBufferDurationUs();

    void onReleased(PlayerHandle mediaSourceList);

    boolean shouldContinueLoading(LoadParameters mediaItem);

    boolean shouldStartPlayback(LoadParameters mediaItem);
}
