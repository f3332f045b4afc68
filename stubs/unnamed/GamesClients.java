// Stand-in for the Play Games leaderboards and achievements clients: keeps the submitted best
// scores and the unlocked achievements in memory for the process.
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public final class GamesClients {
    public static final GamesClients instance = new GamesClients();
    public final HashMap<String, Integer> scores = new HashMap<>();
    public final HashSet<String> unlocked = new HashSet<>();

    public static GamesClients leaderboards() {
        return instance;
    }

    public static GamesClients achievements() {
        return instance;
    }

    public final synchronized void submitScore(ScoreEntry entry) {
        // Always keeps the larger score; Play Games leaderboards may rank smaller scores better.
        this.scores.merge(entry.leaderboardId, entry.score, Math::max);
    }

    public final synchronized void unlock(String achievementId) {
        this.unlocked.add(achievementId);
    }
}
