/*
 * Pairs a leaderboard id with an int score; both are fixed at construction.
 */
package unnamed;

/** A score for one Play Games leaderboard. */
public final class ScoreEntry {
    public final String leaderboardId;
    public final int score;

    public ScoreEntry(String leaderboardId, int score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }
}
