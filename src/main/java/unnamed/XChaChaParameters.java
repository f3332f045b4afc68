/*
 * Has no equals or hashCode, so two instances holding the same variant are not equal.
 */
package unnamed;

/** XChaCha20-Poly1305 parameters: only the variant. */
public final class XChaChaParameters {
    public final PrefixType variant;

    public XChaChaParameters(PrefixType variant) {
        this.variant = variant;
    }
}
