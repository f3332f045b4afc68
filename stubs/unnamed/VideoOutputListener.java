// Stand-in for Google Mobile Ads' events of a video renderer's output.
package unnamed;

public interface VideoOutputListener {
    void onStreamStopped();

    void onFirstFrameRendered();

    void onSurfaceResumed();
}
