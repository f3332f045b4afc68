/*
 * FrameLoop passes the seconds since its first frame as the value.
 */
package unnamed;

/** One step of a frame animation; returns false when the animation is over. */
public interface FrameStep {
    boolean step(float value);
}
