/*
 * Builds four serialization objects once, when the class loads: a writer and a reader for
 * XChaChaParameters, and the same for XChaChaKey. It also converts between two groups of
 * PrefixType constants, the VARIANT_ ones held by parameters and the stored output prefix ones.
 * Both conversions are pure: they compare constants by identity and either return a constant or
 * throw GeneralSecurityException. They are not exact inverses, because LEGACY folds into CRUNCHY.
 */
package unnamed;

import java.security.GeneralSecurityException;

/**
 * Serialization objects for XChaCha20-Poly1305 keys and conversions between
 * variants and output prefix types.
 */
public abstract class XChaChaProtoSerialization {
    public static final ParamsWriter PARAMETERS_SERIALIZER;
    public static final ParamsReader PARAMETERS_PARSER;
    public static final ParamsWriter KEY_SERIALIZER;
    public static final ParamsReader KEY_PARSER;

    static {
        // The readers are keyed on this type URL, and the writers on the Java classes.
        ByteSequence typeUrl = ByteUtil.fromString("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        // Each writer pairs a Java class with its SerializeFunction, so a parameters object and a
        // key object pick different writers.
        PARAMETERS_SERIALIZER = new ParamsWriter(XChaChaParameters.class, SerializeFunction.PARAMETERS);
        // Both readers use the same typeUrl, and ParseFunction.PARAMETERS or ParseFunction.KEY
        // decides what each one builds.
        PARAMETERS_PARSER = new ParamsReader(typeUrl, ParseFunction.PARAMETERS);
        KEY_SERIALIZER = new ParamsWriter(XChaChaKey.class, SerializeFunction.KEY);
        KEY_PARSER = new ParamsReader(typeUrl, ParseFunction.KEY);
    }

    /**
     * Maps TINK to TINK, CRUNCHY to CRUNCHY and NO_PREFIX to RAW. Every other variant throws.
     */
    public static PrefixType toProtoOutputPrefixType(PrefixType outputPrefixType)
            throws GeneralSecurityException {
        // The nested checks fall through from TINK to CRUNCHY to NO_PREFIX, and the first match
        // returns. For example, VARIANT_CRUNCHY fails the first test, passes the second and yields
        // CRUNCHY.
        if (outputPrefixType != PrefixType.VARIANT_TINK) {
            if (outputPrefixType != PrefixType.VARIANT_CRUNCHY) {
                if (outputPrefixType != PrefixType.VARIANT_NO_PREFIX) {
                    // Only the three VARIANT_ constants get past this point. An already converted
                    // value such as PrefixType.TINK is not VARIANT_TINK, so it is rejected here
                    // with its name in the message.
                    throw new GeneralSecurityException(
                            "Unable to serialize variant: ".concat(outputPrefixType.name));
                }
                return PrefixType.RAW;
            }
            return PrefixType.CRUNCHY;
        }
        return PrefixType.TINK;
    }

    /**
     * This is the inverse of toProtoOutputPrefixType, except that LEGACY also becomes the CRUNCHY
     * variant. A LEGACY key therefore serializes back as CRUNCHY, not LEGACY. Other values throw.
     */
    public static PrefixType fromProtoOutputPrefixType(PrefixType protoOutputPrefixType)
            throws GeneralSecurityException {
        // Each input matches at most one branch, so the order of these checks does not change the
        // result.
        if (protoOutputPrefixType == PrefixType.TINK) {
            return PrefixType.VARIANT_TINK;
        }
        if (protoOutputPrefixType == PrefixType.CRUNCHY || protoOutputPrefixType == PrefixType.LEGACY) {
            return PrefixType.VARIANT_CRUNCHY;
        }
        if (protoOutputPrefixType == PrefixType.RAW) {
            return PrefixType.VARIANT_NO_PREFIX;
        }
        // A VARIANT_ constant such as VARIANT_TINK fails all four checks and ends here.
        throw new GeneralSecurityException(
                "Unable to parse OutputPrefixType: ".concat(protoOutputPrefixType.name));
    }
}
