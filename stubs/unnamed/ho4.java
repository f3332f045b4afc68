// Stand-in for Google Mobile Ads' manager of an ad (obfuscated ho4): F gives the listener its
// overlay reports to.
package unnamed;

public final class ho4 {
    public final Provider F;

    public ho4(Provider F) {
        this.F = F;
    }
}
