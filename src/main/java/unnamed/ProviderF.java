/*
 * One static int, shared by every user of the class, starting at 0.
 */
package unnamed;

public final class ProviderF {
    public static int value;
}
