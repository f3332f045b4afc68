/*
 * Immutable snapshot of a CmacBuilder's key size, tag size, prefix flag and algorithm, copied in
 * the constructor.
 */
package unnamed;

public final class AesCmacTemplate {
    public final int keySize;
    public final int tagSize;
    public final boolean prefixed;
    public final HmacAlgorithm algorithm;

    /**
     * Changes made to the builder afterwards do not reach this template.
     */
    public AesCmacTemplate(CmacBuilder builder) {
        this.keySize = builder.keySize;
        this.tagSize = builder.tagSize;
        this.prefixed = builder.prefixed;
        this.algorithm = builder.algorithm;
    }
}
