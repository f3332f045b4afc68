/*
 * Holds a fixed reference to its MyOwner.
 */
package unnamed;

public final class MyProvided {
    public final MyOwner owner;

    public MyProvided(MyOwner owner) {
        this.owner = owner;
    }
}
