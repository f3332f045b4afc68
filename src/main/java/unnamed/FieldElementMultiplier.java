/*
 * Precomputes the values a fixed point needs for repeated multiplication over 10-limb arrays. The
 * point's second and first parts are summed and subtracted into arrays handed to the superclass.
 * Its third part is copied into coefficients, and input.coordinate times a constant becomes the
 * product, which mul then reuses.
 */
package unnamed;

public final class FieldElementMultiplier extends FieldElement {
    public final long[] coefficients = new long[10];

    public FieldElementMultiplier(FieldElementInput input) {
        // Fresh arrays are passed to super first and filled afterwards, which works because the
        // superclass keeps the same array objects.
        this(input, new long[10], new long[10], new long[10]);
    }

    private FieldElementMultiplier(FieldElementInput input, long[] sum, long[] difference, long[] product) {
        super(sum, difference, product);

        ObjectTriple point = input.point;
        CurveArithmetic.add(sum, (long[]) point.second, (long[]) point.first);
        CurveArithmetic.subtract(difference, (long[]) point.second, (long[]) point.first);

        // The array is copied, so later changes to the point's third array do not affect mul.
        System.arraycopy((long[]) point.third, 0, coefficients, 0, 10);
        CurveArithmetic.multiply(product, input.coordinate, CurveConstants.FACTOR);
    }

    @Override
    public final void mul(long[] out, long[] fe) {
        CurveArithmetic.multiply(out, fe, coefficients);
    }
}
