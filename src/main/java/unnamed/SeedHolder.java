/*
 * Mutable holder for a name and an int value, with no behavior.
 */
package unnamed;

public final class SeedHolder {
    public String name;
    public int value;
}
