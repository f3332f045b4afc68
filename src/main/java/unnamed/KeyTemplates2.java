package unnamed;

import java.security.GeneralSecurityException;

/**
 * Serialization objects for XChaCha20-Poly1305 keys and conversions between
 * variants and output prefix types.
 */
public abstract class KeyTemplates2 {
    public static final ParamsWriter XCHACHA_KEY_MANAGER;
    public static final ParamsReader XCHACHA_TINK_TEMPLATE;
    public static final ParamsWriter XCHACHA_RAW_KEY_MANAGER;
    public static final ParamsReader XCHACHA_RAW_TEMPLATE;

    static {
        // The readers are keyed on this type URL, and the writers on the Java classes.
        ByteSequence typeUrl = ByteUtil.fromString("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        XCHACHA_KEY_MANAGER = new ParamsWriter(XChaChaParameters.class, SerializeFunction.PARAMETERS);
        XCHACHA_TINK_TEMPLATE = new ParamsReader(typeUrl, ParseFunction.PARAMETERS);
        XCHACHA_RAW_KEY_MANAGER = new ParamsWriter(XChaChaKey.class, SerializeFunction.KEY);
        XCHACHA_RAW_TEMPLATE = new ParamsReader(typeUrl, ParseFunction.KEY);
    }

    /**
     * Maps TINK to TINK, CRUNCHY to CRUNCHY and NO_PREFIX to RAW. Every other variant throws.
     */
    public static PrefixType toProtoOutputPrefixType(PrefixType outputPrefixType)
            throws GeneralSecurityException {
        if (outputPrefixType != PrefixType.VARIANT_TINK) {
            if (outputPrefixType != PrefixType.VARIANT_CRUNCHY) {
                if (outputPrefixType != PrefixType.VARIANT_NO_PREFIX) {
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
        if (protoOutputPrefixType == PrefixType.TINK) {
            return PrefixType.VARIANT_TINK;
        }
        if (protoOutputPrefixType == PrefixType.CRUNCHY || protoOutputPrefixType == PrefixType.LEGACY) {
            return PrefixType.VARIANT_CRUNCHY;
        }
        if (protoOutputPrefixType == PrefixType.RAW) {
            return PrefixType.VARIANT_NO_PREFIX;
        }
        throw new GeneralSecurityException(
                "Unable to parse OutputPrefixType: ".concat(protoOutputPrefixType.name));
    }
}
