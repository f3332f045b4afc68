/*
 * Holds the owner object, set once at construction and never replaced afterwards.
 */
package unnamed;

/** Tells the screen that opened the cannon selector about a newly equipped cannon. */
public final class CannonChangeCallback {
    public final Object owner;

    public CannonChangeCallback(Object owner) {
        this.owner = owner;
    }
}
