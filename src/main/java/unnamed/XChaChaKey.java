/*
 * An immutable pair of XChaChaParameters and key bytes held as a ByteSequence. KEY_SERIALIZER is
 * keyed on this class.
 */
package unnamed;

public final class XChaChaKey {
    public final XChaChaParameters parameters;
    public final ByteSequence keyBytes;

    public XChaChaKey(XChaChaParameters parameters, ByteSequence keyBytes) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
    }
}
