// Stand-in for Google Mobile Ads' two texts of an ad's settings.
package unnamed;

public final class AdTexts {
    public String primaryText;
    public String secondaryText;
}
