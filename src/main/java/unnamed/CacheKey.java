/*
 * Immutable key that pairs an identifier with a boolean, with value equality on both fields.
 */
package unnamed;

public final class CacheKey {
    public final boolean flag;
    public final Identifier token;

    public CacheKey(Identifier token, boolean flag) {
        this.token = token;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) o;
            if (cacheKey.token.equals(this.token) && cacheKey.flag == this.flag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the token hash with the constant 1000003 and XORs in the Boolean hash (1231 for
        // true, 1237 for false), so keys equal under equals() get equal hashes.
        return (Boolean.valueOf(this.flag).hashCode() ^ (((this.token.hashCode() ^ 1000003) * 1000003)));
    }
}
