/*
 * Maps a clock time to a ramp value, which the class comment says scales the scroll speed. The
 * ramp rises while stopTime is negative or not yet reached, and afterwards follows the stop
 * branch.
 */
package unnamed;

/**
 * The speed ramp of an AutoScroller: the value rises from 0 to 0.5 over rampUpDuration after
 * start, and from stopValue towards 1 over rampDownDuration after stop; 4v(1-v) scales the speed.
 */
public final class RampScroller {
    /**
     * Before any start, every time passed to getValueAt is at least this value.
     */
    public long startTime = Long.MIN_VALUE;
    /**
     * A negative value means the ramp has not been stopped.
     */
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public float targetVelocity;

    /**
     * Example: startTime 1000, rampUpDuration 500 and time 1250 give 0.5 × 0.5 = 0.25. With
     * stopTime 2000, stopValue 0.25 and time 2250, the code gives 1 − 0.25 + 0.25 × 0.5 = 0.875,
     * and from 2500 on it gives 1.
     */
    public float getValueAt(long time) {
        if (time < this.startTime) {
            return 0.0F;
        }
        if (this.stopTime < 0L || time < this.stopTime) {
            return 0.5F * Math.min(1.0F, (time - this.startTime) / (float) this.rampUpDuration);
        }
        return 1.0F - this.stopValue + this.stopValue * Math.min(1.0F, (time - this.stopTime) / (float) this.rampDownDuration);
    }
}
