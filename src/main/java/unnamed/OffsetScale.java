/*
 * Plain holder for an x and y offset and a scale.
 */
package unnamed;

public final class OffsetScale {
    public int offsetY;
    public int offsetX;
    public float scale;
}
