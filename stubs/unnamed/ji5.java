// Stand-in for Google Mobile Ads' two texts of an ad's settings (obfuscated ji5).
package unnamed;

public final class ji5 {
    public String a;
    public String b;
}
