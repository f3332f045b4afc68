/*
 * Field arithmetic modulo 2^255 - 19 on ten-limb arrays, with products done through BigInteger.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Arithmetic modulo 2^255 - 19 on field elements of 10 limbs, alternately 26 and 25 bits wide.
 * Sums and differences are taken limb by limb; products are reduced.
 */
public final class CurveArithmetic {
    public static final BigInteger PRIME = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    /**
     * The bit offset of each limb; each step is 26 or 25, matching the alternating widths.
     */
    private static final int[] SHIFTS = {0, 26, 51, 77, 102, 128, 153, 179, 204, 230};

    /**
     * No carry or reduction is done here, so limbs may go past their width or below zero until a
     * multiply normalizes them.
     */
    public static void add(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] + b[i];
        }
    }

    public static void subtract(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] - b[i];
        }
    }

    public static void multiply(long[] out, long[] a, long[] b) {
        // Converting through BigInteger makes products exact, with reduction in toLimbs, whatever
        // the limb sizes.
        toLimbs(out, toInteger(a).multiply(toInteger(b)));
    }

    public static BigInteger toInteger(long[] limbs) {
        BigInteger value = BigInteger.ZERO;
        for (int i = 0; i < 10; i++) {
            // Limbs are added as signed values, so negative limbs from subtract are handled
            // correctly.
            value = value.add(BigInteger.valueOf(limbs[i]).shiftLeft(SHIFTS[i]));
        }
        return value;
    }

    public static void toLimbs(long[] out, BigInteger value) {
        // mod always gives a value from 0 to PRIME - 1, even for negative input.
        value = value.mod(PRIME);
        for (int i = 0; i < 10; i++) {
            int width = i % 2 == 0 ? 26 : 25;
            // For example, 2^26 + 5 gives limb0 = 5 and limb1 = 1. The last limb (offset 230,
            // width 25) reaches bit 254, so any reduced value fits.
            out[i] = value.shiftRight(SHIFTS[i]).longValue() & ((1L << width) - 1);
        }
    }
}
