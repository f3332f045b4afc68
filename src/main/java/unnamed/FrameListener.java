/*
 * Receives the BallGameEngine through a single onFrame call.
 */
package unnamed;

public interface FrameListener {
    void onFrame(BallGameEngine world);
}
