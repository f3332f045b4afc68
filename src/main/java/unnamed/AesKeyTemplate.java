/*
 * Immutable copy of an AesTemplateBuilder's IV size, key size, prefix flag and variant, taken when
 * constructed.
 */
package unnamed;

public final class AesKeyTemplate {
    public final int ivSize;
    public final int keySize;
    public final boolean prefixed;
    public final KeyVariant variant;

    public AesKeyTemplate(AesTemplateBuilder builder) {
        this.ivSize = builder.ivSize;
        this.keySize = builder.keySize;
        this.prefixed = builder.prefixed;
        this.variant = builder.variant;
    }
}
