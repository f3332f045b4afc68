package unnamed;

/** A Play Games account signed in on the device: its player id and display name. */
public final class GameAccount {
    public final String id;
    public final String name;

    public GameAccount(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
