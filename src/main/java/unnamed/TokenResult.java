/*
 * Immutable wrapper around one token string.
 */
package unnamed;

/** An installation's auth token. */
public final class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
