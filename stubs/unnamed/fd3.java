// Stand-in for Google Mobile Ads' events of a video renderer's output (obfuscated fd3).
package unnamed;

public interface fd3 {
    void onStreamStopped();

    void onFirstFrameRendered();

    void onSurfaceResumed();
}
