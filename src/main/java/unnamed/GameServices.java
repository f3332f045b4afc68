/*
 * Holds two static singletons created at class load, a GameServices wrapping a new SignInService
 * and a SnapshotClient, and the two accessors return them.
 */
package unnamed;

/** The Play Games clients the game uses. */
public final class GameServices {
    public static final GameServices signIn = new GameServices(new SignInService());
    public static final SnapshotClient snapshots = new SnapshotClient();
    public final Object client;

    public GameServices(Object client) {
        this.client = client;
    }

    public static GameServices signInClient() {
        return signIn;
    }

    public static SnapshotClient getClient() {
        return snapshots;
    }
}
