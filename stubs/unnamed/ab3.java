// Stand-in for Google Mobile Ads' video renderer (obfuscated ab3): its hook, output surface, event
// dispatcher and frame counts.
package unnamed;

import android.view.Surface;

public final class ab3 {
    public uw6 X;
    public Surface g1;
    public yz1 Q0;
    public boolean j1;
    public int droppedFrames;

    public ab3(yz1 dispatcher) {
        this.Q0 = dispatcher;
    }

    /** Counts frames dropped before and after decoding. */
    public final void v0(int droppedInput, int droppedOutput) {
        this.droppedFrames += droppedInput + droppedOutput;
    }
}
