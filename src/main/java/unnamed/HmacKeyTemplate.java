/*
 * An immutable snapshot of an HmacBuilder's fields taken at construction. Later setter calls on
 * the builder do not change it, though curve and hash are shared references.
 */
package unnamed;

public final class HmacKeyTemplate {
    public final int keySize;
    public final int hashSize;
    public final int tagSize;
    public final int saltSize;
    public final CurveType curve;
    public final HashType hash;

    public HmacKeyTemplate(HmacBuilder builder) {
        this.keySize = builder.keySize;
        this.hashSize = builder.hashSize;
        this.tagSize = builder.tagSize;
        this.saltSize = builder.saltSize;
        this.curve = builder.curve;
        this.hash = builder.hash;
    }
}
