/*
 * Precomputes 2d in limb form when the class loads.
 */
package unnamed;

import java.math.BigInteger;

public final class CurveConstants {
    /** 2d, with d = -121665 / 121666 the Edwards curve constant. */
    public static final long[] FACTOR = new long[10];

    static {
        // d is negative here because it is built from -121665 times the inverse of 121666.
        BigInteger d = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(CurveArithmetic.PRIME));
        // toLimbs reduces mod PRIME, so the negative product becomes its positive residue.
        CurveArithmetic.toLimbs(FACTOR, d.shiftLeft(1));
    }
}
