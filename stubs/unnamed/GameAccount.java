// Stand-in for the Play Games player signed in on the device: its player id and display name, as a
// test gives them.
package unnamed;

public final class GameAccount {
    public final String id;
    public final String name;

    public GameAccount(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
