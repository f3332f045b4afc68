/*
 * Both fields are stored exactly as passed, with no checks.
 */
package unnamed;

/** Parameters or a key as stored: the output prefix type and the key bytes (none for parameters). */
public final class KeySerialization {
    public final PrefixType outputPrefixType;
    public final ByteSequence value;

    public KeySerialization(PrefixType outputPrefixType, ByteSequence value) {
        this.outputPrefixType = outputPrefixType;
        this.value = value;
    }
}
