/*
 * A mutable builder: the setters store the sizes, and build copies every field into a new
 * HmacKeyTemplate. curve and hash have no setters, so they stay null unless assigned directly.
 * Unset sizes stay 0, and build does not read kind.
 */
package unnamed;

/** Builds an HmacKeyTemplate from the sizes, curve and hash set on it. */
public final class HmacBuilder {
    public final int kind;
    public int keySize;
    public int hashSize;
    public int tagSize;
    public int saltSize;
    public CurveType curve;
    public HashType hash;

    public HmacBuilder(int kind) {
        this.kind = kind;
    }

    public final void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public final void setHashSize(int hashSize) {
        this.hashSize = hashSize;
    }

    public final void setTagSize(int tagSize) {
        this.tagSize = tagSize;
    }

    public final void setSaltSize(int saltSize) {
        this.saltSize = saltSize;
    }

    public final HmacKeyTemplate build() {
        return new HmacKeyTemplate(this);
    }
}
