// Stand-in for the Play Games saved-games client's API: commits a saved game to its file.
package unnamed;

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
