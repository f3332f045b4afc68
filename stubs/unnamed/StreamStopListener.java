// Stand-in for Google Mobile Ads' renderer hook, told when the renderer's stream
// stops.
package unnamed;

public interface StreamStopListener {
    void onStreamStopped();
}
