/*
 * Holds three 10-limb field elements of a precomputed point. mul copies the first ten limbs of fe
 * into out, so both arrays need at least ten entries.
 */
package unnamed;

/** A precomputed curve point: y + x, y - x and 2d * t, as field elements of 10 limbs, with z = 1. */
public class FieldElement {
    public final long[] sum;
    public final long[] difference;
    public final long[] product;

    public FieldElement(long[] sum, long[] difference, long[] product) {
        this.sum = sum;
        this.difference = difference;
        this.product = product;
    }

    /** out = fe * z; z is 1 here. */
    public void mul(long[] out, long[] fe) {
        System.arraycopy(fe, 0, out, 0, 10);
    }
}
