package unnamed;

/** Runs the saved-games client's calls on the device. */
public final class ServiceHolder {
    public final PendingResult execute(TaskCall call) {
        try {
            call.savedGame.commit();
            return new PendingResult(call.savedGame, null);
        } catch (java.io.IOException e) {
            return new PendingResult(null, e);
        }
    }
}
