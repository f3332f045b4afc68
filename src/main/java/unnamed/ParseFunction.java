/*
 * Both kinds first rebuild XChaChaParameters from the serialization's output prefix type; kind 0
 * returns them as they are, and every other kind wraps them, together with the serialized value,
 * into an XChaChaKey.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Reads XChaCha parameters (kind 0) or an XChaCha key (kind 1) back from a KeySerialization. */
public final class ParseFunction {
    public static final ParseFunction PARAMETERS = new ParseFunction(0);
    public static final ParseFunction KEY = new ParseFunction(1);
    public final int kind;

    public ParseFunction(int kind) {
        this.kind = kind;
    }

    public final Object parse(KeySerialization serialization) throws GeneralSecurityException {
        XChaChaParameters parameters = new XChaChaParameters(XChaChaProtoSerialization.fromProtoOutputPrefixType(serialization.outputPrefixType));
        switch (this.kind) {
            case 0:
                return parameters;
            // Any kind but 0 ends up here, kind 1 included.
            default:
                return new XChaChaKey(parameters, serialization.value);
        }
    }
}
