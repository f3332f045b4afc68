package unnamed;

/** Events of a video renderer's output. */
public interface fd3 {
    void onStreamStopped();

    void onFirstFrameRendered();

    void onSurfaceResumed();
}
