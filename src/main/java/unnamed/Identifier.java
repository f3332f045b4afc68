/*
 * A value type keyed by its token string. equals and hashCode both use only the token, so it works
 * as a map key; a null token throws NullPointerException in both.
 */
package unnamed;

/** A token that names something; equal tokens are the same identifier. */
public final class Identifier {
    public final String token;

    public Identifier(String token) {
        this.token = token;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Identifier && this.token.equals(((Identifier) obj).token);
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }
}
