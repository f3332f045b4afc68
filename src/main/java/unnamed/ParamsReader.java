/*
 * Couples a type URL with its ParseFunction; parse passes the serialization unchanged to that
 * function and returns its result, letting GeneralSecurityException through.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Parses the serializations stored under one type URL, parameters or keys. */
public final class ParamsReader {
    public final ByteSequence typeUrl;
    public final ParseFunction function;

    public ParamsReader(ByteSequence typeUrl, ParseFunction function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }

    public final Object parse(KeySerialization serialization) throws GeneralSecurityException {
        return this.function.parse(serialization);
    }
}
