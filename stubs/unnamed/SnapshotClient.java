// Stand-in for the Play Games saved-games client: saved games are kept in files on the device.
package unnamed;

import java.io.File;

public final class SnapshotClient {
    public final ServiceHolder api = new ServiceHolder();

    public final PendingResult load(SnapshotRequest request) {
        File file = new File(GamesInitializer.context.getFilesDir(), "saved_game_" + request.kind);
        try {
            return new PendingResult(new SnapshotResult(new SavedGame(file)), null);
        } catch (java.io.IOException e) {
            return new PendingResult(null, e);
        }
    }

    /** Closes a saved game without committing; its file keeps the last commit. */
    public final void discard(SavedGame savedGame) {
    }
}
