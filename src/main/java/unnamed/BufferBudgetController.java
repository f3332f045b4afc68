/*
 * Decides whether a media player keeps loading and when it may start playing, using buffered
 * duration in microseconds and the bytes its pooled allocator holds. Below 15 s of buffer loading
 * always goes on, above 30 s it always stops, and in between it goes on only if the previous call
 * said to load and allocated bytes are under the target. updateAllocationTarget sets that byte
 * target by summing fixed amounts per selected track type and passes it to the allocator. The
 * lifecycle callbacks reset the target and the loading flag, and the allocator is read and reset
 * under its own monitor.
 */
package unnamed;

public final class BufferBudgetController implements PreloadController {
    public final PooledAllocator allocator;
    public long lowWatermarkUs;
    public long highWatermarkUs;
    public long minPlaybackUs;
    public long minPlaybackUsWhenStarted;
    /**
     * Byte budget from the latest updateAllocationTarget; zero after any lifecycle reset, which
     * makes the middle band stop loading.
     */
    public int targetBytes;
    /**
     * Result of the previous shouldContinueLoading call, read back to give the middle band its
     * hysteresis.
     */
    public boolean isLoading;

    public BufferBudgetController() {
        this.allocator = new PooledAllocator();
        this.lowWatermarkUs = 15000000L;
        this.highWatermarkUs = 30000000L;
        this.minPlaybackUs = 2500000L;
        this.minPlaybackUsWhenStarted = 5000000L;
    }

    @Override
    public final void onTracksChanged(PlayerHandle player) {
        // Unlike stop and release, this leaves the allocator's own target size unchanged.
        this.targetBytes = 0;
        this.isLoading = false;
    }

    @Override
    public final void onStopped(PlayerHandle player) {
        this.targetBytes = 0;
        this.isLoading = false;
        // Uses the same monitor that shouldContinueLoading holds while it reads allocatedCount.
        synchronized (this.allocator) {
            this.allocator.setTargetSize(0);
        }
    }

    @Override
    public final void onReleased(PlayerHandle player) {
        this.targetBytes = 0;
        this.isLoading = false;
        synchronized (this.allocator) {
            this.allocator.setTargetSize(0);
        }
    }

    @Override
    public final MediaAllocator getAllocator(PlayerHandle player) {
        return this.allocator;
    }

    @Override
    public final long getBackBufferDurationUs() {
        // A back buffer of zero keeps nothing behind the playback position.
        return 0L;
    }

    @Override
    public final boolean shouldContinueLoading(LoadParameters parameters) {
        long playbackUs;
        int bufferedBytes;

        playbackUs = parameters.bufferedDurationUs;

        // 0: above the high watermark, 1: between the watermarks, 2: below the low watermark
        int bufferState;
        if (playbackUs > this.highWatermarkUs) {
            bufferState = 0;
        } else if (playbackUs < this.lowWatermarkUs) {
            bufferState = 2;
        } else {
            bufferState = 1;
        }

        synchronized (this.allocator) {
            // Each allocation is counted as 65536 bytes, so 200 allocations give 13,107,200 bytes.
            bufferedBytes = this.allocator.allocatedCount * 65536;
        }

        int availableBytes = this.targetBytes;

        boolean shouldLoad;

        if (bufferState == 2) {
            shouldLoad = true;
        } else if (bufferState == 1) {
            // With 20 s buffered, loading goes on only if it was already on and bytes are under
            // target. Once it stops above 30 s, it stays off until the buffer falls below 15 s.
            shouldLoad = this.isLoading && (bufferedBytes < availableBytes);
        } else {
            shouldLoad = false;
        }

        this.isLoading = shouldLoad;
        return shouldLoad;
    }

    @Override
    public final boolean shouldStartPlayback(LoadParameters parameters) {
        // For example, once started, playback needs at least 5,000,000 us buffered; before that it
        // needs 2,500,000 us.
        long n = parameters.started ? this.minPlaybackUsWhenStarted : this.minPlaybackUs;

        // A threshold of zero or less lets playback start with no buffered data.
        if (n > 0L) {
            long playbackUs = parameters.bufferedDurationUs;
            return playbackUs >= n;
        }

        return true;
    }

    @Override
    public final void updateAllocationTarget(LoadParameters parameters, TrackSelection[] selections) {
        int bytes = 0;
        // The target is rebuilt from zero on each call, so earlier selections are never carried
        // over.
        this.targetBytes = 0;
        for (int i = 0; i < selections.length; i++) {
            if (selections[i] != null) {
                int currentTarget = this.targetBytes;
                int trackType = selections[i].getTrackGroup().type;
                switch (trackType) {
                    // For track types 0 and 1 the target becomes 144,310,272 + 13,107,200 =
                    // 157,417,472 bytes. Null selections add nothing.
                    case 0:
                        bytes = 144310272;
                        break;
                    case 1:
                        bytes = 13107200;
                        break;
                    case 2:
                        bytes = 131072000;
                        break;
                    case 3:
                    case 5:
                    case 6:
                        bytes = 131072;
                        break;
                    default:
                        // An unknown type returns before setTargetSize, so the allocator keeps its
                        // old target while targetBytes holds only the partial sum.
                        ErrorReporter.fail();
                        return;
                }
                this.targetBytes = currentTarget + bytes;
            }
        }
        this.allocator.setTargetSize(this.targetBytes);
    }
}
