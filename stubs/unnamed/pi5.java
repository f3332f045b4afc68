// Stand-in for Google Mobile Ads' mediation metadata of an ad (obfuscated pi5).
package unnamed;

public final class pi5 {
    public String g;
}
