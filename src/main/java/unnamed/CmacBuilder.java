/*
 * Collects settings through setters and direct field writes, then build passes the builder itself
 * to AesCmacTemplate. setPrefix can only turn prefixing on, and settings left unset stay at zero,
 * false or null.
 */
package unnamed;

/** Builds an AesCmacTemplate from the sizes and algorithm set on it. */
public final class CmacBuilder {
    public final int kind;
    public int keySize;
    public int tagSize;
    public boolean prefixed;
    public HmacAlgorithm algorithm;

    public CmacBuilder(int kind) {
        this.kind = kind;
    }

    public final void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public final void setTagSize(int tagSize) {
        this.tagSize = tagSize;
    }

    public final void setPrefix() {
        this.prefixed = true;
    }

    public final AesCmacTemplate build() {
        return new AesCmacTemplate(this);
    }
}
