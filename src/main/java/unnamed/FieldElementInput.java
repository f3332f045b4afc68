/*
 * Groups a point's x, y and z triple with its separate t array. Nothing is copied.
 */
package unnamed;

/** A curve point in extended coordinates: x, y and z in point, t in coordinate. */
public final class FieldElementInput {
    public final ObjectTriple point;
    public final long[] coordinate;

    public FieldElementInput(ObjectTriple point, long[] coordinate) {
        this.point = point;
        this.coordinate = coordinate;
    }
}
