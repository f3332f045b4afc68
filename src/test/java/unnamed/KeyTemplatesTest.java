/*
 * Checks the key templates built when their class loads, the serializing and parsing of XChaCha
 * keys with their prefix types, and a precomputed curve point's field arithmetic compared with
 * BigInteger results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyTemplatesTest {

    @Test
    public void templatesAreBuiltAtClassLoadWithTheirSizes() {
        assertEquals(16, KeyTemplates.aesTemplate16.keySize);
        assertEquals(32, KeyTemplates.aesTemplate32.keySize);
        assertSame(KeyVariant.DEFAULT, KeyTemplates.aesTemplate16.variant);
        assertEquals(32, KeyTemplates.cmacTemplate32.tagSize);
        assertSame(HmacAlgorithm.DEFAULT, KeyTemplates.cmacTemplate32.algorithm);
        assertEquals(32, KeyTemplates.hmacTemplate32.tagSize);
        assertEquals(16, KeyTemplates.hmacTemplate32.saltSize);
        assertSame(HashType.DEFAULT, KeyTemplates.hmacTemplate32.hash);
        assertSame(Algorithm.PRIMARY, KeyTemplates.formatA.algorithm);
        assertEquals(12, KeyTemplates.formatB.saltSize);
        assertEquals(8, KeyTemplates.formatC.saltSize);
        // formatC and formatD are the very same object, not two equal ones.
        assertSame(KeyTemplates.formatC, KeyTemplates.formatD);
    }

    @Test
    public void xChaChaKeysSerializeAndParse() throws GeneralSecurityException {
        XChaChaKey key = new XChaChaKey(new XChaChaParameters(PrefixType.VARIANT_NO_PREFIX), new ByteSequence(new byte[32]));
        KeySerialization stored = XChaChaProtoSerialization.KEY_SERIALIZER.serialize(key);
        // The no-prefix variant is stored with the RAW output prefix, and parsing maps it back to
        // the same variant and key bytes.
        assertSame(PrefixType.RAW, stored.outputPrefixType);
        XChaChaKey parsed = (XChaChaKey) XChaChaProtoSerialization.KEY_PARSER.parse(stored);
        assertEquals(key.keyBytes, parsed.keyBytes);
        assertSame(PrefixType.VARIANT_NO_PREFIX, parsed.parameters.variant);
        KeySerialization parameters = XChaChaProtoSerialization.PARAMETERS_SERIALIZER.serialize(new XChaChaParameters(PrefixType.VARIANT_TINK));
        assertSame(PrefixType.TINK, parameters.outputPrefixType);
        // A stored LEGACY prefix parses to the crunchy variant; the parameters half is null here.
        assertSame(PrefixType.VARIANT_CRUNCHY, ((XChaChaParameters) XChaChaProtoSerialization.PARAMETERS_PARSER.parse(new KeySerialization(PrefixType.LEGACY, null))).variant);
        // Each converter accepts only its own side: the stored RAW prefix can't go to the proto
        // form, and a variant can't come from it.
        assertThrows(GeneralSecurityException.class, () -> XChaChaProtoSerialization.toProtoOutputPrefixType(PrefixType.RAW));
        assertThrows(GeneralSecurityException.class, () -> XChaChaProtoSerialization.fromProtoOutputPrefixType(PrefixType.VARIANT_TINK));
    }

    @Test
    public void pointIsPrecomputedAndMultipliedByZ() {
        // Small values fit in the lowest of the ten limbs, so limbs() puts each one in limb 0.
        long[] x = limbs(3), y = limbs(10), z = limbs(7), t = limbs(5);
        FieldElementMultiplier point = new FieldElementMultiplier(new FieldElementInput(new ObjectTriple(x, y, z), t));
        // The field prime 2^255 − 19, and d = −121665 / 121666 taken mod p.
        BigInteger p = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
        BigInteger d = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(p)).mod(p);
        // For these inputs sum is y + x = 13, difference is y − x = 7, and product is d · 10, that
        // is 2 · d · t with t = 5.
        assertEquals(BigInteger.valueOf(13), CurveArithmetic.toInteger(point.sum));
        assertEquals(BigInteger.valueOf(7), CurveArithmetic.toInteger(point.difference));
        assertEquals(d.multiply(BigInteger.TEN).mod(p), CurveArithmetic.toInteger(point.product));
        long[] out = new long[10];
        // p − 2 sits just under the modulus, so the product with z = 7 must be reduced mod p to
        // match.
        BigInteger big = p.subtract(BigInteger.valueOf(2));
        long[] fe = new long[10];
        CurveArithmetic.toLimbs(fe, big);
        point.mul(out, fe);
        assertEquals(big.multiply(BigInteger.valueOf(7)).mod(p), CurveArithmetic.toInteger(out));
    }

    private static long[] limbs(long value) {
        long[] limbs = new long[10];
        limbs[0] = value;
        return limbs;
    }
}
