// Stand-in for Google Mobile Ads' extra info an overlay may carry (obfuscated m85).
package unnamed;

public final class m85 {
}
