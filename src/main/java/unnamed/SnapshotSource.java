/*
 * Three mutable fields, two longs and a float ratio, all starting at zero.
 */
package unnamed;

public final class SnapshotSource {
    public long first;
    public float ratio;
    public long second;
}
