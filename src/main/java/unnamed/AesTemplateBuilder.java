/*
 * Mutable builder: callers set IV size, key size and prefix, then build copies the current values
 * into a new AesKeyTemplate.
 */
package unnamed;

/** Builds an AesKeyTemplate from the sizes and variant set on it. */
public final class AesTemplateBuilder {
    public final int kind;
    public int ivSize;
    public int keySize;
    public boolean prefixed;
    public KeyVariant variant;

    public AesTemplateBuilder(int kind) {
        this.kind = kind;
    }

    /** Starts with the 12-byte IV that AES-GCM uses. */
    public final void initBuilder() {
        // If this is never called, ivSize stays 0.
        this.ivSize = 12;
    }

    public final void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public final void setPrefix() {
        this.prefixed = true;
    }

    /**
     * Each build takes a snapshot, so the builder can be changed and reused afterwards.
     */
    public final AesKeyTemplate build() {
        return new AesKeyTemplate(this);
    }
}
