/*
 * Callbacks through which a player asks for an allocator, reports track, stop and release events,
 * and asks whether to keep loading, start playback or continue preloading; only
 * shouldContinuePreloading has a default.
 */
package unnamed;

public interface PreloadController {

    MediaAllocator getAllocator(PlayerHandle player);

    // The default implementation logs a warning and stops preloading.
    default boolean shouldContinuePreloading() {
        LibraryLog.warn(
                "shouldContinuePreloading needs to be implemented when playlist preloading is enabled");
        return false;
    }

    void updateAllocationTarget(LoadParameters parameters, TrackSelection[] selections);

    void onTracksChanged(PlayerHandle player);

    void onStopped(PlayerHandle player);

    long getBackBufferDurationUs();

    void onReleased(PlayerHandle player);

    boolean shouldContinueLoading(LoadParameters parameters);

    boolean shouldStartPlayback(LoadParameters parameters);
}
