/*
 * Defers a stopAll call on the player until run; each run calls it again.
 */
package unnamed;

/**
 * Stops the sound that a SoundPlayer is playing once it is run.
 */
public final class StopRunnable implements Runnable {
    public final SoundPlayer player;

    public StopRunnable(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        this.player.stopAll();
    }
}
