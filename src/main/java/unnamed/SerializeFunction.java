/*
 * Builds the KeySerialization for XChaCha parameters or keys. Both map the variant to a proto
 * output prefix type, and only the key form carries key bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Turns XChaCha parameters (kind 0) or an XChaCha key (kind 1) into a KeySerialization. */
public final class SerializeFunction {
    public static final SerializeFunction PARAMETERS = new SerializeFunction(0);
    public static final SerializeFunction KEY = new SerializeFunction(1);
    public final int kind;

    public SerializeFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 casts the argument to XChaChaParameters and passes null key bytes. Every other kind
     * casts it to XChaChaKey and passes its keyBytes.
     */
    public final KeySerialization serialize(Object object) throws GeneralSecurityException {
        switch (this.kind) {
            case 0:
                return new KeySerialization(XChaChaProtoSerialization.toProtoOutputPrefixType(((XChaChaParameters) object).variant), null);
            default:
                XChaChaKey key = (XChaChaKey) object;
                return new KeySerialization(XChaChaProtoSerialization.toProtoOutputPrefixType(key.parameters.variant), key.keyBytes);
        }
    }
}
